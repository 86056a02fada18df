/*
 * Runnable that makes the manager's task queue persist itself when run; it holds only the manager
 * reference given at construction.
 */
package com.tencent.mv.service.downloader;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshQueueRunnable implements Runnable {
    final MvDownloadManager manager;

    RefreshQueueRunnable(MvDownloadManager mvDownloadManager) {
        this.manager = mvDownloadManager;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void run() {
        manager.taskQueue.persist();
    }
}
