/*
 * Positive-button handler of the exit dialog. It saves ExitHelper.keepPushOnExit under
 * "QZoneExit_KeepPush" with a synchronous commit, then passes the same value to
 * ExitHelper.exitApp, so the stored choice and the exit path agree.
 */
package com.tencent.mv.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitClickListener(Activity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("QZoneExit_KeepPush", ExitHelper.keepPushOnExit).commit();
        ExitHelper.exitApp(this.activity, ExitHelper.keepPushOnExit);
    }
}
