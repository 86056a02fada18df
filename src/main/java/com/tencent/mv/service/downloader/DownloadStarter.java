/*
 * Initialises the download manager: it restores the saved queue, sets up the downloader and marks
 * the manager ready, then decides whether to resume pending work.
 */
package com.tencent.mv.service.downloader;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DownloadStarter implements Runnable {
    final MvDownloadManager manager;

    DownloadStarter(MvDownloadManager manager) {
        this.manager = manager;
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        manager.taskQueue.restore();
        manager.initDownloader();
        manager.initialized = true;
        if (manager.taskQueue.doingList.size() > 0) {
            // With pending tasks on a non-Wi-Fi network and download setting 1, resuming is
            // deferred ten seconds to DelayedStarter. With no network, or on Wi-Fi, it resumes at
            // once.
            if (NetworkUtils.isNetworkAvailable(AppContext.getApplication())
                    && !NetworkUtils.isWifiConnected(AppContext.getApplication())
                    && TinAppConfig.getDownloadSetting() == 1) {
                AppContext.getMainHandler().postDelayed(new DelayedStarter(this), 10000L);
            } else {
                manager.resumeNextTask();
            }
        } else {
            manager.downloadState = 1;
        }
    }
}
