/*
 * Finishes the given activity on any broadcast it receives; only for the action
 * "GET_WHAT_EXIT_APP" does it also kill the current process.
 */
package com.tencent.mv.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ExitAppReceiver extends BroadcastReceiver {
    final TinBaseActivity activity;

    ExitAppReceiver(TinBaseActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
        String action = intent.getAction();
        if (action.equals("GET_WHAT_EXIT_APP")) {
            // Kills this app's own process by its pid, ending all of its components at once.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
