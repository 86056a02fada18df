/*
 * Caches the display density and the portrait-oriented screen size, all read once when the class
 * loads. dpToPx uses the cached density.
 */
package com.tencent.mv.common.util;

import android.util.DisplayMetrics;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ScreenUtils {
    private static float density = -1.0f;
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    static {
        DisplayMetrics displayMetrics = AppContext.getApplication().getResources().getDisplayMetrics();
        density = displayMetrics.density;

        // The smaller side is always stored as the width, so the values do not depend on
        // orientation at class load.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } else {
            screenHeight = displayMetrics.widthPixels;
            screenWidth = displayMetrics.heightPixels;
            LegacyLogUtils.debug("ViewUtils", "screenHeight:"
                    + screenHeight + ",screenWidth:" + screenWidth);
        }
    }

    public ScreenUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static float getDensity() {
        // -1 is a sentinel. The static block normally sets the density, but if it is still
        // negative it is read again here.
        if (density < 0.0f) {
            density = AppContext.getApplication().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }


    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5, which rounds
        // to 28.
        return Math.round(dp * getDensity());
    }
}
