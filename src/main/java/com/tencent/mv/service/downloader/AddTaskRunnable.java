/*
 * Adds a download task to the manager's queue and starts it at once only when the manager's
 * downloadState is not 0. It then posts change events, saves the queue to disk and reports the
 * add.
 */
package com.tencent.mv.service.downloader;

import GARNERIX.Video;

import com.tencent.component.network.module.common.NetworkState;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class AddTaskRunnable implements Runnable {
    final MvDownloadManager manager;
    final MvDownloadTask task;
    final Video video;
    final int specIndex;
    final String path;

    AddTaskRunnable(MvDownloadManager manager, MvDownloadTask task, Video video,int specIndex,String path) {
        this.manager = manager;
        this.task = task;
        this.video = video;
        this.specIndex = specIndex;
        this.path = path;
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // downloadState 0 makes the task wait. Otherwise the task starts now and downloadState
        // becomes 0, so the next task added waits. DownloadStarter sets it to 1 when the restored
        // queue is empty.
        if (manager.downloadState == 0) {
            task.state = MvDownloadTask.DownloadState.ENUM_WAITING;
            manager.taskQueue.addTask(task);
        } else {
            manager.taskQueue.addTask(task);
            task.state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;
            manager.startDownloadTask(task);
            manager.lastTimeMillis = System.currentTimeMillis();
            task.setStartTime(manager.lastTimeMillis);
            // Records the file path under the URL for this video and spec index.
            manager.keyByUrl.put(manager.getVideoUrl(video,specIndex), path);
            manager.downloadState = 0;
        }
       EventCenter.instance.post(MvDownloadManager.EVENT_SOURCE, 2, Event.EventRank.NORMAL, null);
        manager.lastNotifyTimeMillis = System.currentTimeMillis();
        // Persisting after enqueuing keeps the saved queue file in step with the new task.
        manager.taskQueue.persist();

        EventCenter.instance.post(MvDownloadManager.EVENT_SOURCE, 3, Event.EventRank.NORMAL, path);

        Map params = new HashMap<String, String>();
        // The date is formatted from seconds since the epoch.
        params.put("date", DateFormat.format(System.currentTimeMillis() / 1000));
        params.put("2.networkType", "" + NetworkState.getInstance().getNetworkType());
        params.put("1.specIndex",""+specIndex);
        params.put("0.videoID",video.videoId+"");
        ReportUtils.reportEvent("200", params);
    }
}
