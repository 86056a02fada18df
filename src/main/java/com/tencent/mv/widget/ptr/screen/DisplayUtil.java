/*
 * Static cache of screen size and density, filled by init. Until init runs with a non-null
 * context, every field stays 0, so dipToPx returns 0.
 */
package com.tencent.mv.widget.ptr.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DisplayUtil
{
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float density;
    public static int screenWidthDp = 0;
    public static int screenHeightDp = 0;

    public DisplayUtil()
    {
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void init(Context context) {
        if ( null != context ) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            density = displayMetrics.density;
            // Dp sizes are pixels divided by density and truncated: 1080 px at density 3.0 gives
            // 360.
            screenWidthDp = (int)(screenWidth/displayMetrics.density);
            screenHeightDp = (int)(screenHeight/displayMetrics.density);
        }
    }

    public static int dipToPx(float dip)
    {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dip at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (density * dip + 0.5f);
    }
}
