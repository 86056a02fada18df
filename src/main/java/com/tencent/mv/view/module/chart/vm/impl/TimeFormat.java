/*
 * Text helpers for durations: formatDuration turns seconds into two-digit minutes and seconds, and
 * formatMinutesAgo builds a minutes-based update label.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import java.text.DecimalFormat;

public class TimeFormat {
    public static String formatDuration(long totalSeconds) {
        // The pattern "00" pads to at least two digits but allows more.
        DecimalFormat format = new DecimalFormat("00");
        // 125 seconds gives 02:05; 3725 gives 62:05, because hours are not split out.
        String minute = format.format(totalSeconds / 60);
        String second = format.format(totalSeconds % 60);
        return String.format("%s:%s", minute, second);
    }

    public static String formatMinutesAgo(long lastRankUpdateTime) {
        // Integer division by 60 truncates, so 150 gives 2.
        long diff = lastRankUpdateTime / 60;
        return String.format("%d分钟前更新", diff);
    }

}
