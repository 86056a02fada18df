/*
 * Keeps one lazily created, process-wide queue of pre-built ChartGroupView instances. prewarm
 * seeds it once, fill appends more at any time, and obtain hands out queued views in insertion
 * order, building a fresh one through GroupViewFactory when the queue is empty. The class has no
 * method that puts a view back.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;

import com.tencent.base.AppGlobals;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class ChartGroupViewPool {
    private static final String TAG = ChartGroupViewPool.class.getSimpleName();
    public static ChartGroupViewPool instance = null;
    private Context context = null;
    private boolean prewarmed = false;
    private final LinkedList<ChartGroupView> pool = new LinkedList<>();

    private ChartGroupViewPool() {
        this.context = AppGlobals.getApplicationContext();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static ChartGroupViewPool getInstance() {
        if (instance == null) {
            instance = new ChartGroupViewPool();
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
            ChartGroupView view = GroupViewFactory.createChartGroupView(context);
            pool.add(view);
        }
    }

    /**
     * poll returns null on an empty list, so after prewarm(2) the third obtain call builds a new
     * view with the given context.
     */
    public ChartGroupView obtain(Context context) {
        ChartGroupView ret = pool.poll();
        return ret == null ? GroupViewFactory.createChartGroupView(context) : ret;
    }
}
