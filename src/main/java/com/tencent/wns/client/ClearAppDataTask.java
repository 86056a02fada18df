/*
 * Recovery action for an app that cannot start normally. On API 19 and above it wipes the app's
 * user data, which also stops the process; older releases lack that call, so there it only shows
 * the user an alert through the host interface.
 */
package com.tencent.wns.client;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.os.Build;

import com.tencent.base.AppGlobals;

class ClearAppDataTask implements Runnable {
    final WnsServiceHost host;

    ClearAppDataTask(WnsServiceHost host) {
        this.host = host;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void run() {
        if (Build.VERSION.SDK_INT >= 19) {
            WnsLog.warn("WnsClient", "clean app user data to force stop app");
            ((ActivityManager) AppGlobals.getApplicationContext().getSystemService("activity")).clearApplicationUserData();
            return;
        }

        WnsLog.warn("WnsClient", "warn user to restart device");
        AppGlobals.getHostInterface().showAlert("提示", "异常情况导致应用无法正常启动，请尝试重启手机解决问题");
    }
}
