package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Static constructors for each home page group view. The pools call these to fill up, and again
 * when they run empty.
 */
public class GroupViewFactory
{
    /**
     * Instances hold no state; only the static methods are of use.
     */
    public GroupViewFactory()
    {
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public static VideoGroupView createVideoGroupView(Context paramContext)
    {
        return new VideoGroupView(paramContext);
    }

    public static VideoSetGroupView createVideoSetGroupView(Context paramContext)
    {
        return new VideoSetGroupView(paramContext);
    }

    public static ChartGroupView createChartGroupView(Context paramContext)
    {
        return new ChartGroupView(paramContext);
    }

    public static RecommendView createRecommendView(Context paramContext)
    {
        return new RecommendView(paramContext);
    }

    public static ExplorerSolidEntraceListView createExplorerSolidEntraceListView(Context paramContext)
    {
        return new ExplorerSolidEntraceListView(paramContext);
    }
}
