/*
 * Converts dp to pixels using the display density, which is cached in a static field after the
 * first lookup. At class load it also precomputes several common dp sizes against the application
 * context and reads the default display's width and height. AppContext.getApplication() must
 * therefore return a usable context before this class is first used.
 */
package com.tencent.mv.view.module.homepage.vm.impl.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class DimenUtil {
    /**
     * Zero means the density has not been read yet. getDensity fills it from the first Context it
     * receives and returns the cached value for every later context.
     */
    private static float density = 0;

    public DimenUtil() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Static initialisers run in textual order. density is declared above these constants, so its
     * = 0 initialiser runs first and cannot overwrite the value that these calls cache.
     */
    public static final int DP_2 = dipToPx(AppContext.getApplication(), 2);
    public static final int DP_5 = dipToPx(AppContext.getApplication(), 5);
    public static final int DP_9 = dipToPx(AppContext.getApplication(), 9);
    public static final int DP_10 = dipToPx(AppContext.getApplication(), 10);
    public static final int DP_15 = dipToPx(AppContext.getApplication(), 15);
    public static final int DP_21 = dipToPx(AppContext.getApplication(), 21);
    public static final int DP_34 = dipToPx(AppContext.getApplication(), 34);
    public static final int DP_70 = dipToPx(AppContext.getApplication(), 70);
    public static final int DP_92 = dipToPx(AppContext.getApplication(), 92);
    public static final int DP_150 = dipToPx(AppContext.getApplication(), 150);
    public static final int DP_160 = dipToPx(AppContext.getApplication(), 160);

    /**
     * Defaults that the static block below overwrites with the real display size.
     */
    private static int screenWidth = 320;
    private static int screenHeight = 480;

    static {
        WindowManager windowManager = (WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
    }


    private static float getDensity(Context c) {
        if (density == 0) {
            DisplayMetrics dm = c.getResources().getDisplayMetrics();
            density = dm.density;
        }
        return density;
    }

    public static int dipToPx(Context c, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 5dp gives 7.5
        // + 0.5 = 8.0, which becomes 8 rather than 7.
        return (int) (getDensity(c) * dip + 0.5f);
    }


}
