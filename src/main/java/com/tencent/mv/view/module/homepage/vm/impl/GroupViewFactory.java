/*
 * Static factory methods that each build one new home-page group view for a given Context. The
 * video group and video set pools call these both when they prefill and when they run empty, so a
 * change to how a view is built here reaches every view those pools hand out.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GroupViewFactory
{
    /**
     * The class holds no state, and the factory methods are static, so no instance is needed to
     * use them.
     */
    public GroupViewFactory()
    {
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public static VideoGroupView createVideoGroupView(Context context)
    {
        return new VideoGroupView(context);
    }

    public static VideoSetGroupView createVideoSetGroupView(Context context)
    {
        return new VideoSetGroupView(context);
    }

    public static ChartGroupView createChartGroupView(Context context)
    {
        return new ChartGroupView(context);
    }

    public static RecommendView createRecommendView(Context context)
    {
        return new RecommendView(context);
    }

    public static ExplorerSolidEntraceListView createExplorerSolidEntraceListView(Context context)
    {
        return new ExplorerSolidEntraceListView(context);
    }
}
