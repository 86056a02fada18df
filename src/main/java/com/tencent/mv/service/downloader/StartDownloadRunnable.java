package com.tencent.mv.service.downloader;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Iterator;

/**
 * Marks every queued task as waiting, then either resumes the queue or shows the global dialog. An
 * empty queue only sets downloadState to 1.
 */
class StartDownloadRunnable implements Runnable {
    final MvDownloadManager manager;
    final boolean autoStart;

    StartDownloadRunnable(MvDownloadManager mvDownloadManager, boolean arg) {
        this.manager = mvDownloadManager;
        autoStart = arg;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void run() {
        if (manager.taskQueue.doingList.size() != 0) {
            Iterator it = manager.taskQueue.doingList.iterator();
            while (it.hasNext()) {
                ((MvDownloadTask) it.next()).state = MvDownloadTask.DownloadState.ENUM_WAITING;
            }
            // The dialog appears only if autoStart is set, the manager is active, mobile is on and
            // Wi-Fi is not, and the download policy is 1. Any failed check resumes the queue and
            // posts event 2 instead.
            if (!autoStart || !manager.isActive() || NetworkUtils.isWifi(AppContext.getApplication()) || !NetworkUtils.isMobileNetwork(AppContext.getApplication()) || TinAppConfig.getDownloadSetting() != 1) {
                manager.resumeNextTask();
                EventCenter.instance.post(MvDownloadManager.EVENT_SOURCE, 2, Event.EventRank.NORMAL, null);
            } else {
                manager.showGlobalDialog();
            }
        } else {
            manager.downloadState = 1;
        }
    }
}
