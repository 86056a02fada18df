/*
 * Null-tolerant equality and hashing helpers.
 */
package com.tencent.component.utils;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Null-safe equality. */
    public static boolean equals(Object a, Object b) {
        // a == b covers two nulls; a null a with a non-null b gives false without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equal(Object a, Object b) {
        return equals(a, b);
    }

    /** 0 for null. */
    public static int hashCode(Object o) {
        return o == null ? 0 : o.hashCode();
    }
}
