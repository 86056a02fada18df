/*
 * Lazily created singleton that keeps prebuilt VideoInfoView instances in a first-in, first-out
 * list. preload fills it with count views on its first call only, and fill appends count views on
 * every call. obtain removes the oldest view, or builds a new one through the factory when the
 * list is empty. The shown methods only add views in fill and only remove them in obtain.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import android.content.Context;

import com.tencent.base.AppGlobals;

import java.util.LinkedList;

public class VideoInfoViewPool {

    private static final String TAG = VideoInfoViewPool.class.getSimpleName();
    public static VideoInfoViewPool instance = null;
    private Context context = null;
    private boolean initialized = false;

    private final LinkedList<VideoInfoView> pool = new LinkedList<VideoInfoView>();

    private VideoInfoViewPool() {
        this.context = AppGlobals.getContext();
    }

    public static VideoInfoViewPool getInstance() {
        if (instance == null) {
            instance = new VideoInfoViewPool();
        }

        return instance;

    }

    /**
     * Later calls do nothing, even with a larger count or another context.
     */
    public void preload(int count, Context context) {
        if (!initialized) {
            initialized = true;
            fill(count, context);
        }
    }

    public void fill(int count, Context context) {
        VideoInfoView item;
        int i = 0;
        while (i < count) {
            item = VideoInfoViewFactory.createVideoInfoView(context);
            pool.add(item);
            i++;
        }
    }

    public VideoInfoView obtain(Context context) {
        VideoInfoView view = pool.poll();

        if (view == null) {
            view = VideoInfoViewFactory.createVideoInfoView(context);
        }

        return view;
    }

}
