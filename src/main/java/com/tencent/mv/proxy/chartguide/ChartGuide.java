/*
 * Records in the app preferences whether the chart detail rank tip has been shown, using the key
 * guide_tip_chart_detail_rank in both methods, and nothing here sets it back to false.
 */
package com.tencent.mv.proxy.chartguide;

import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Chart guide tips.
 */
public class ChartGuide {

    public ChartGuide() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * @return true，提示过；false，没提示过
     */
    static public boolean isChartDetailRankTipShown() {
         // A missing key reads as false, so the tip counts as not shown until the setter runs.
         return AppContext.getPreferencesManager().getPreferences().getBoolean("guide_tip_chart_detail_rank", false);
    }

    public static void setChartDetailRankTipShown() {
        AppContext.getPreferencesManager().getPreferences().edit().putBoolean("guide_tip_chart_detail_rank", true).apply();
    }
}
