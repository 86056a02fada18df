package com.tencent.mv.common.util;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class FormatUtils {
    private static final String TAG = FormatUtils.class.getSimpleName();

    public FormatUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Counts under 10000, negatives included, are returned as plain digits.
     */
    public static String formatCount(long j) {
        if (j < 10000) {
            return "" + j;
        } else {
            // Truncates to thousands rather than rounding: 12999 gives 12 and "1.2万", while 20000
            // gives 20 and "2万" with no decimal.
            int num = (int)(j / 1000);
            if (num % 10 == 0) {
                return String.format("%d万", (int) (num / 10));
            } else {
                return String.format("%.1f万", (float)num/10.0f);
            }
        }
    }

    /**
     * Minutes never roll into hours, so 3723000 ms gives "62:03".
     */
    public static String formatDuration(long j) {
        if (j <= 0) {
            return "0:00";
        }
        long totalSeconds = j / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        return String.valueOf(minutes) + ":" + (seconds >= 10 ? String.valueOf(seconds) : "0" + String.valueOf(seconds));
    }

    /**
     * Only the low 24 bits are checked; when all three channels exceed 220, the whole int, alpha
     * included, is replaced.
     */
    public static int normalizeColor(int i) {
        int red = (i & 0xff0000) >> 16;
        int green = (i & 0xff00) >> 8;
        int blue = i & 0xff;
        return (red > 220 && green > 220 && blue > 220) ? 10066329 : i;
    }

    /**
     * Steps by 1024: 1536 gives "1.5KB". The decimal separator follows the default locale.
     */
    public static String formatFileSize(long j) {
        if (j < 1024) {
            return String.format("%dB", j);
        } else if (j < 1048576) {
            return String.format("%.1fKB", Double.valueOf((((double) j) * 1.0d) / 1024.0d));
        } else if (j < 1073741824) {
            return String.format("%.1fM", Double.valueOf((((double) j) * 1.0d) / 1048576.0d));
        } else {
            return String.format("%.1fG", Double.valueOf(((((double) j) * 1.0d) / 1048576.0d) / 1024.0d));
        }
    }

    /**
     * Negatives and 0–4 are returned unchanged, 5–19 give 5, 20–99 give 10, and 100 and up give
     * 15.
     */
    public static int bucketSize(int i) {
        if (i < 5) {
            return i;
        } else if (i < 20) {
            return 5;
        } else {
            return (i < 100) ? 10 : 15;
        }
    }
}
