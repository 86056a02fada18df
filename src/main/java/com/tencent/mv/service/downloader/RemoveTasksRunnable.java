/*
 * Deletes a batch of download tasks from the manager, whether they are in progress or finished. It
 * then posts events, saves the queue and may start the next download. Each task is looked up by
 * its video ID in the queue's in-progress and finished maps. An in-progress task is cancelled, its
 * listener is removed and its partial file is deleted through the downloader. A finished task has
 * its file deleted from disk. Either way, the task is then removed from the matching map and list.
 */
package com.tencent.mv.service.downloader;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.util.ArrayList;

class RemoveTasksRunnable implements Runnable {
    final MvDownloadManager manager;
    final ArrayList mvIds;

    RemoveTasksRunnable(MvDownloadManager mvDownloadManager, ArrayList mvIds) {
        this.manager = mvDownloadManager;
        this.mvIds = mvIds;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void run() {
        boolean needResume = false;
        // The list holds MvDownloadTask objects. A task with a null video is skipped, and a task
        // found in neither map is left untouched, though it still goes out with event 5.
        for (MvDownloadTask task : (ArrayList<MvDownloadTask>) mvIds) {
            if (task.video != null) {
                String videoID = task.video.videoId + "";
                if (manager.taskQueue.doingByVideoId.get(videoID) != null) {
                    QZoneLog.info(MvDownloadManager.TAG, "del downloading mv:videoid=" + videoID);
                    if (task.state == MvDownloadTask.DownloadState.ENUM_DOWNLOADING) {
                        needResume = true;
                    }
                    manager.downloader.cancel(manager.getVideoUrl(task.video, task.specIndex), manager);
                    manager.downloader.removeListener(manager.getVideoUrl(task.video, task.specIndex), manager);
                    manager.downloader.deleteFile(manager.getVideoUrl(task.video, task.specIndex));
                    manager.taskQueue.doingByVideoId.remove(videoID);
                    manager.taskQueue.doingList.remove(task);
                } else if (manager.taskQueue.doneByVideoId.get(videoID) != null) {
                    QZoneLog.info(MvDownloadManager.TAG, "del downloaded mv:videoid=" + videoID);
                    File file = new File(task.filePath);
                    if (file != null) {
                        file.delete();
                    }
                    manager.taskQueue.doneByVideoId.remove(videoID);
                    manager.taskQueue.doneList.remove(task);
                }
            }
        }
        EventCenter.instance.post(MvDownloadManager.EVENT_SOURCE, 5, Event.EventRank.NORMAL, mvIds);
        manager.taskQueue.persist();
        // resumeNextTask runs only when a removed task was actively downloading and downloadState
        // is not 2. Removing only waiting or finished tasks therefore does not start another
        // download.
        if (!(2 == this.manager.downloadState || !needResume)) {
            manager.resumeNextTask();
        }
        EventCenter.instance.post(MvDownloadManager.EVENT_SOURCE, 2, Event.EventRank.NORMAL, null);
        this.manager.lastRemoveTime = System.currentTimeMillis();
    }
}
