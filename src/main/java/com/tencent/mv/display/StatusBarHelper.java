/*
 * Gives an activity a status-bar background: the bar is made translucent, and a view holding the
 * drawable is laid across the top of the decor view at the status bar's height.
 */
package com.tencent.mv.display;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.mv.util.ui.ToolbarHelper;

/**
 * Makes the status bar translucent and shows the given drawable behind it.
 */
public class StatusBarHelper {
    public static void setStatusBarBackground(Activity activity, int drawableRes) {
        // The translucent-status flag needs KitKat or later. On older systems, or with a null
        // activity, nothing changes.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Each call adds a new view, so calling this twice stacks two backgrounds.
        View background = new View(activity);
        background.setBackgroundResource(drawableRes);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(background, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ToolbarHelper.getStatusBarHeight(activity), Gravity.TOP));
    }
}
