/*
 * Pools RecommendView instances behind a lazily created singleton: views made ahead of time by
 * prewarm or fill wait in a FIFO list, and obtain takes the oldest one, falling back to
 * GroupViewFactory when the list is empty.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;

import com.tencent.base.AppGlobals;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class RecommendViewPool {
    private static final String TAG = RecommendViewPool.class.getSimpleName();
    public static RecommendViewPool instance = null;
    private Context context = null;
    private boolean prewarmed = false;
    private final LinkedList<RecommendView> pool = new LinkedList<>();

    private RecommendViewPool() {
        this.context = AppGlobals.getApplicationContext();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static RecommendViewPool getInstance() {
        if (instance == null) {
            instance = new RecommendViewPool();
        }
        return instance;
    }

    // Only the first call fills the pool.
    public void prewarm(int seedCnt, Context context) {
        if (!prewarmed) {
            prewarmed = true;
            fill(seedCnt, context);
        }
    }

    public void fill(int cnt, Context context) {
        for (int i = 0; i < cnt; i++) {
            RecommendView view = GroupViewFactory.createRecommendView(context);
            pool.add(view);
        }
    }

    /**
     * Each returned view leaves the pool for good; for example, prewarm(1) followed by two calls
     * yields the seeded view and then a freshly built one.
     */
    public RecommendView obtain(Context context) {
        RecommendView ret = pool.poll();
        return ret == null ? GroupViewFactory.createRecommendView(context) : ret;
    }
}
