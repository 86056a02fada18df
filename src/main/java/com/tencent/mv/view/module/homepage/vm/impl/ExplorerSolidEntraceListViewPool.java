/*
 * Holds a single, lazily created queue of pre-built ExplorerSolidEntraceListView instances that
 * callers take instead of building views on demand. prewarm seeds the queue once, fill adds to it
 * whenever called, and obtain removes the oldest queued view or builds a new one via
 * GroupViewFactory when none is left.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;

import com.tencent.base.AppGlobals;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class ExplorerSolidEntraceListViewPool {
    private static final String TAG = ExplorerSolidEntraceListViewPool.class.getSimpleName();
    public static ExplorerSolidEntraceListViewPool instance = null;
    private Context context = null;
    private boolean prewarmed = false;
    private final LinkedList<ExplorerSolidEntraceListView> pool = new LinkedList<>();

    private ExplorerSolidEntraceListViewPool() {
        this.context = AppGlobals.getApplicationContext();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static ExplorerSolidEntraceListViewPool getInstance() {
        if (instance == null) {
            instance = new ExplorerSolidEntraceListViewPool();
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

    /**
     * Not gated by the prewarmed flag, so each call appends cnt more views; a count of zero or
     * less adds none.
     */
    public void fill(int cnt, Context context) {
        for (int i = 0; i < cnt; i++) {
            ExplorerSolidEntraceListView view = GroupViewFactory.createExplorerSolidEntraceListView(context);
            pool.add(view);
        }
    }

    public ExplorerSolidEntraceListView obtain(Context context) {
        ExplorerSolidEntraceListView ret = pool.poll();
        return ret == null ? GroupViewFactory.createExplorerSolidEntraceListView(context) : ret;
    }
}
