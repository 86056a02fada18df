/*
 * Shows toasts from any thread. The show overloads fill in defaults (short duration, bottom-centre
 * gravity) and drop empty text and contexts whose activity isn't visible. They then call
 * showToastNow directly on the main thread, or post a task to the main thread. showToastNow gets
 * its Toast from a LazyValue built by ToastCreator, resets the text, duration and gravity, and
 * ignores any failure.
 */
package com.tencent.component.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public final class ToastUtils {

    private static final LazyValue<Toast, Context> toastCache = new ToastCreator();

    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, resId, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Context context, CharSequence text, int duration) {
        show(context, text, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Context context, int resId, int duration, int gravity) {
        // A resource id of 0 becomes null text, which the next overload then drops silently.
        show(context, resId == 0 ? null : resolveString(context, resId), duration, gravity);
    }

    public static void show(Context context, CharSequence text, int duration, int gravity) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (!isContextValid(context)) {
            return;
        }
        // Only the application context is passed on, so a posted task holds no reference to an
        // activity.
        context = context.getApplicationContext();
        // Off the main thread the toast is posted, so show returns before the toast appears.
        if (ThreadUtils.isMainThread()) {
            showToastNow(context, text, duration, gravity);
        } else {
            ThreadUtils.runOnMainThread(new ContextToastTask(context, text, duration, gravity));
        }
    }

    public static void show(Activity activity, CharSequence text) {
        show(activity, text, Toast.LENGTH_SHORT);
    }

    public static void show(Activity activity, CharSequence text, int duration) {
        show(activity, text, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Activity activity, CharSequence text, int duration, int gravity) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (!isActivityShowing(activity)) {
            return;
        }
        Context context = activity.getApplicationContext();
        if (ThreadUtils.isMainThread()) {
            showToastNow(context, text, duration, gravity);
        } else {
            ThreadUtils.runOnMainThread(new ActivityToastTask(context, text, duration, gravity));
        }
    }

    static void showToastNow(Context context, CharSequence text, int duration, int gravity) {
        // The Toast is looked up with the application context; a null result means no Toast could
        // be created.
        Toast toast = toastCache.get(context);
        if (toast == null) {
            return;
        }
        try {
            toast.setText(text);
            toast.setDuration(duration);
            // The existing offsets are kept and only the gravity changes.
            toast.setGravity(gravity, toast.getXOffset(), toast.getYOffset());
            toast.show();
        } catch (Throwable e) {
        }
    }

    private static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        } else if (context != context.getApplicationContext() && context instanceof Activity) {
            return isActivityShowing((Activity) context);
        }
        return true;
    }

    private static boolean isActivityShowing(Activity activity) {
        // An activity counts as showing when it is not finishing and its decor view is visible. A
        // missing window or decor view counts as hidden.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        View view = window.getDecorView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static String resolveString(Context context, int resId) {
        return context.getString(resId);
    }
}
