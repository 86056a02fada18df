/*
 * Handles one failed video download for the manager: it logs the failure, then refreshes the URL
 * key, or reports the failure and retries, or warns the user about storage. The manager, URL and
 * DownloadResult are captured at construction and read once when run executes. It reads and writes
 * the manager's task queue, URL-to-key map, download state and last-retry time.
 */
package com.tencent.mv.service.downloader;

import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.module.common.NetworkState;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class DownloadFailRunnable implements Runnable {
    final MvDownloadManager manager;
    final DownloadResult result;
    final String url;

    DownloadFailRunnable(MvDownloadManager mvDownloadManager, String url, DownloadResult downloadResult) {
        this.manager = mvDownloadManager;
        this.url = url;
        this.result = downloadResult;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void run() {
        QZoneLog.error(MvDownloadManager.TAG, "download:" + url + ",fail:" + result.getPath() + ",reason:" + result.getStatus().failReason + ",httpStatus:" + result.getStatus().httpStatus);
        // An HTTP 403 or 405 leads only to updateVKey for this URL and an early return, so those
        // statuses never produce a report, a toast or a retry here.
        if (result.getStatus().httpStatus == 405 || result.getStatus().httpStatus == 403) {
            this.manager.updateVKey(this.url);
            return;
        }
        // The task is found in two steps: keyByUrl maps the URL to a key, and doingByVideoId maps
        // that key to the in-progress task. If either lookup misses, task is null, and both the
        // report and the retry are skipped.
        MvDownloadTask task = this.manager.taskQueue.doingByVideoId.get(this.manager.keyByUrl.get(this.url));
        if (task != null) {
            Map map = new HashMap();
            map.put("date", DateFormat.format(System.currentTimeMillis() / 1000));
            map.put("2.networkType", NetworkState.getInstance().getNetworkType() + "");
            map.put("1.specIndex", task.specIndex + "");
            map.put("0.videoID", task.video.videoId + "");
            map.put("100.errorCode", result.getStatus().failReason + "");
            ReportUtils.reportEvent("202", map);
        }
        // When failReason is 2, a toast says storage is full and there is no retry. Otherwise, if
        // downloadState is not 2 and a task was found, the task's priority goes up by one, it is
        // marked downloading and started again, and the retry time is recorded.
        if (2 == result.getStatus().failReason) {
            ToastUtils.show(AppContext.getApplication(), "空间不足，无法下载MV，请清除数据", 1);
        } else if (2 != this.manager.downloadState && task != null) {
            task.priority++;
            task.state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;
            this.manager.startDownloadTask(task);
            this.manager.lastRetryTime = System.currentTimeMillis();
        }
    }
}
