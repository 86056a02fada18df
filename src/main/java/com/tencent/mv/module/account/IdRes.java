/*
 * Holds four int identifiers; debug_sign and sign are assigned at class initialization, not
 * inline.
 */
package com.tencent.mv.module.account;

@SuppressWarnings("ALL")
public final class IdRes {
    public static final int debug_sign;
    public static final int sign;

    public static final int tin_support = 2131623938;
    public static final int webviewmenu = 2131623939;

    static {
        debug_sign = 2131623936;
        sign = 2131623937;
    }
}
