/*
 * Lazily created singleton that keeps prebuilt VideoSetInfoView instances in a first-in, first-out
 * list. preload fills it with count views only on its first call, while fill appends count more
 * every time it is called. obtain polls the oldest view from the front, or builds a new one
 * through the factory when the list is empty.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import android.content.Context;

import com.tencent.base.AppGlobals;

import java.util.LinkedList;

public class VideoSetInfoViewPool {
    private static final String TAG = VideoSetInfoViewPool.class.getSimpleName();
    public static VideoSetInfoViewPool instance = null;
    private Context context = null;
    private boolean initialized = false;

    private final LinkedList<VideoSetInfoView> pool = new LinkedList<VideoSetInfoView>();

    private VideoSetInfoViewPool() {
        this.context = AppGlobals.getContext();
    }

    public static VideoSetInfoViewPool getInstance() {
        if (instance == null) {
            instance = new VideoSetInfoViewPool();
        }

        return instance;

    }

    public void preload(int count, Context context) {
        if (!initialized) {
            initialized = true;
            fill(count, context);
        }
    }

    public void fill(int count, Context context) {
        VideoSetInfoView item;
        int i = 0;
        while (i < count) {
            item = VideoInfoViewFactory.createVideoSetInfoView(context);
            pool.add(item);
            i++;
        }
    }

    /**
     * Never returns null, because an empty pool falls back to a new view built from the given
     * context.
     */
    public VideoSetInfoView obtain(Context context) {
        VideoSetInfoView view = pool.poll();

        if (view == null) {
            view = VideoInfoViewFactory.createVideoSetInfoView(context);
        }

        return view;
    }
}
