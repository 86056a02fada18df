/*
 * Runs on the main handler ten seconds after DownloadStarter defers resuming, and only asks the
 * manager to show its global dialog; no task is resumed here.
 */
package com.tencent.mv.service.downloader;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DelayedStarter implements Runnable {

    final DownloadStarter starter;

    DelayedStarter(DownloadStarter starter) {
        this.starter = starter;
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        starter.manager.showGlobalDialog();
    }
}
