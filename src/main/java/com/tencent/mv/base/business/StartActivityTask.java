/*
 * Runnable that starts the stored Intent from the application context when run, so the launch can
 * be posted and carried out later.
 */
package com.tencent.mv.base.business;

import android.content.Intent;

import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StartActivityTask implements Runnable {
    final Intent intent;
    final TinBusinessService service;

    StartActivityTask(TinBusinessService service, Intent intent) {
        this.service = service;
        this.intent = intent;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // Android requires FLAG_ACTIVITY_NEW_TASK on intents started from a non-activity context.
        AppContext.getApplication().startActivity(this.intent);
    }
}
