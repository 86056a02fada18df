/*
 * A delayed task for the charts action that passes an optional chart id from the link to the main
 * tab proxy.
 */
package com.tencent.mv.common.intent.handlers;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.proxy.maintab.ChartConstants;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class ChartsRunnable implements Runnable {
    final Intent intent;

    ChartsRunnable(Intent intent) {
        this.intent = intent;
        // Reference to NotDoVerifyClasses so this class is not pre-verified.
        Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // Builds its own bundle rather than using the dispatch one; without a chartsid extra, the
        // main tab still receives an empty bundle.
        if (intent.getStringExtra("chartsid") != null) {
            bundle.putString(ChartConstants.CHART_ID, intent.getStringExtra("chartsid"));
        }
        MainTabProxy.getInstance().handleArguments(bundle);
    }
}
