/*
 * Turns raw numbers into display strings (counts, durations and file sizes), replaces near-white
 * colors, and maps counts onto a few fixed step values. Every method is static and keeps no state.
 */
package com.tencent.mv.common.util;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class FormatUtils {
    private static final String TAG = FormatUtils.class.getSimpleName();

    public FormatUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static String formatCount(long count) {
        if (count < 10000) {
            return "" + count;
        } else {
            // For counts of 10000 and up, the count is first truncated to thousands, then shown in
            // units of ten thousand. For example, 123456 gives 123 and is shown as 12.3万, while
            // 120000 gives 120, which divides by 10 and is shown as 12万.
            int num = (int)(count / 1000);
            if (num % 10 == 0) {
                return String.format("%d万", num / 10);
            } else {
                return String.format("%.1f万", (float)num/10.0f);
            }
        }
    }

    public static String formatDuration(long durationMs) {
        if (durationMs <= 0) {
            return "0:00";
        }
        // Sub-second remainders are dropped and minutes are not folded into hours. For example,
        // 125500 ms gives 125 s, which is shown as "2:05".
        long totalSeconds = durationMs / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        return String.valueOf(minutes) + ":" + (seconds >= 10 ? String.valueOf(seconds) : "0" + String.valueOf(seconds));
    }

    public static int normalizeColor(int color) {
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0xff00) >> 8;
        int blue = color & 0xff;
        // A color is replaced by the fixed value only when all three channels exceed 220. The
        // masks ignore the alpha byte.
        return (red > 220 && green > 220 && blue > 220) ? 10066329 : color;
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return String.format("%dB", bytes);
        } else if (bytes < 1048576) {
            return String.format("%.1fKB", Double.valueOf((((double) bytes) * 1.0d) / 1024.0d));
        } else if (bytes < 1073741824) {
            return String.format("%.1fM", Double.valueOf((((double) bytes) * 1.0d) / 1048576.0d));
        } else {
            return String.format("%.1fG", Double.valueOf(((((double) bytes) * 1.0d) / 1048576.0d) / 1024.0d));
        }
    }

    /**
     * Counts under 5 pass through unchanged. From 5 up the result is 5, 10 or 15 by range; for
     * example, 50 gives 10.
     */
    public static int bucketSize(int count) {
        if (count < 5) {
            return count;
        } else if (count < 20) {
            return 5;
        } else {
            return (count < 100) ? 10 : 15;
        }
    }
}
