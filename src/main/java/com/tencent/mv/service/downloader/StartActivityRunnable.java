/*
 * Runnable that launches the stored Intent through the application context when run. Because the
 * launch does not come from an Activity, the Intent must carry the flags Android requires for
 * that.
 */
package com.tencent.mv.service.downloader;

import android.content.Intent;

import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StartActivityRunnable implements Runnable {
    final Intent intent;
    final MvDownloadManager manager;

    StartActivityRunnable(MvDownloadManager mvDownloadManager, Intent intent) {
        this.manager = mvDownloadManager;
        this.intent = intent;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void run() {
        AppContext.getApplication().startActivity(this.intent);
    }
}
