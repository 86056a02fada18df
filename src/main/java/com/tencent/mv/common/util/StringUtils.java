package com.tencent.mv.common.util;

/**
 * String helpers.
 */
public class StringUtils {
    /**
     * The text, or "" for null, so it can be shown or joined safely.
     */
    public static String toSafeString(String text) {
        return text == null ? "" : text;
    }
}
