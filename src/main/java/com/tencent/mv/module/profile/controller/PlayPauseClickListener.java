/*
 * Switches all downloads between running and paused from one button, based on the download
 * manager's current state. It updates the button and sends a report whose field 24 records the
 * direction.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class PlayPauseClickListener
implements View.OnClickListener {
    final DownloadListFragment profileFragment;

    PlayPauseClickListener(DownloadListFragment downloadListFragment) {
        this.profileFragment = downloadListFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // State 0 takes the pause path: updatePauseButton(false), pauseAllTask, and field 24 set
        // to "0". Every other state value takes the start path with updatePauseButton(true),
        // startAllTask(true) and "1".
        if (MvDownloadManager.getInstance().getDownloadState() == 0) {
            QZoneLog.info(DownloadListFragment.TAG, "click pause task");
            this.profileFragment.updatePauseButton(false);
            MvDownloadManager.getInstance().pauseAllTask();
            Map<Integer, String> map = new HashMap<>();
            map.put(2, "201");
            map.put(3, "118");
            map.put(4, "118004");
            map.put(24, "0");
            ReportUtils.reportFields(map);
        } else {
            QZoneLog.info(DownloadListFragment.TAG, "click start task");
            Map<Integer, String> hashMap = new HashMap<>();
            hashMap.put(2, "201");
            hashMap.put(3, "118");
            hashMap.put(4, "118004");
            hashMap.put(24, "1");
            this.profileFragment.updatePauseButton(true);
            // Unlike the pause path, the report here is sent after the tasks are started.
            MvDownloadManager.getInstance().startAllTask(true);
            ReportUtils.reportFields(hashMap);
        }
    }
}
