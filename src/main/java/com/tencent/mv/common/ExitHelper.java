/*
 * Runs the user-initiated exit. confirmExit shows a dialog seeded from the stored
 * "QZoneExit_KeepPush" preference, and its positive button saves that value and calls exitApp.
 * exitApp sends the task to the back, opens the home screen, broadcasts an exit action, finishes
 * the activity and posts a delayed message to ExitHandler. keepPushOnExit is the static value
 * shared between the dialog and ExitClickListener.
 */
package com.tencent.mv.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ExitHelper {
    private static final String TAG = ExitHelper.class.getSimpleName();
    private static Handler exitHandler = new ExitHandler(Looper.getMainLooper());
    static boolean keepPushOnExit = true;

    public ExitHelper() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static void confirmExit(Activity activity) {
        showExitDialog(activity, false);
    }

    private static void showExitDialog(Activity activity, boolean showKeepPush) {
        // Reloaded for every dialog with a default of true, so ExitClickListener writes back the
        // currently stored choice.
        keepPushOnExit = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("QZoneExit_KeepPush", true);
        AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
        dlg.setTitle(StringIds.menu_exit);
        dlg.setMessage(activity.getResources().getString(StringIds.exit_comfrim));
        dlg.setNegativeButton(StringIds.cancel, null);
        dlg.setPositiveButton(StringIds.ok, new ExitClickListener(activity));
        dlg.create().show();
    }

    public static void exitApp(Activity activity, boolean doNotStopPush) {
        LegacyLogUtils.info(TAG, "exitGet by User!");
        if (activity != null) {
            // Walks getParent() to the outermost activity and moves its task back; any failure is
            // swallowed so the exit continues.
            Activity rootactivity = activity;
            while (rootactivity.getParent() != null) {
                rootactivity = rootactivity.getParent();
            }
            try {
                rootactivity.moveTaskToBack(true);
            } catch (Throwable th) {
            }
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            activity.startActivity(intent);
        } catch (Throwable th2) {
        }
        // finishWithAction needs a non-null activity; the null check above covers only the parent
        // walk.
        finishWithAction(activity, "GET_WHAT_EXIT_APP");
        Message msg = new Message();
        msg.what = 1000147;
        // arg1 carries the push choice, 1 when push is kept and 2 otherwise; both cases are
        // delivered after 200 ms on the main looper.
        if (doNotStopPush) {
            msg.arg1 = 1;
            exitHandler.sendMessageDelayed(msg, 200);
            return;
        }
        msg.arg1 = 2;
        exitHandler.sendMessageDelayed(msg, 200);
    }

    public static void finishWithAction(Activity activity, String action) {
        // Broadcasts a bare intent carrying only the action, then finishes the activity.
        Intent intent = new Intent();
        intent.setAction(action);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
