/*
 * Parses int and float text, returning the caller's default for null, empty or malformed input
 * instead of throwing.
 */
package com.tencent.component.utils;

import android.text.TextUtils;

public final class NumberParser {
    private NumberParser() {
    }

    public static int parseIntOrDefault(String s, int defValue) {
        int ret = defValue;
        if (!TextUtils.isEmpty(s)) {
            try {
                ret = Integer.parseInt(s);
            } catch (NumberFormatException ignore) {
            }
        }
        return ret;
    }

    public static float parseFloatOrDefault(String s, float defValue) {
        float ret = defValue;
        if (!TextUtils.isEmpty(s)) {
            try {
                // Float.parseFloat trims surrounding whitespace while Integer.parseInt does not,
                // so "12 " yields 12.0 here but the default from parseIntOrDefault.
                ret = Float.parseFloat(s);
            } catch (NumberFormatException ignore) {
            }
        }
        return ret;
    }
}
