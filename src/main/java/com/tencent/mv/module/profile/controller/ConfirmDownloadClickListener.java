/*
 * Handles the dialog button that deletes one download task. It reports the action, deletes the
 * task held by the owning menu listener, refills the fragment's completed-task adapter from the
 * download manager and reselects the tab to refresh its views.
 */
package com.tencent.mv.module.profile.controller;

import android.content.DialogInterface;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ConfirmDownloadClickListener
implements DialogInterface.OnClickListener {
    final DownloadTaskMenuListener owner;

    ConfirmDownloadClickListener(DownloadTaskMenuListener menuListener) {
        this.owner = menuListener;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Map<Integer, String> map = new HashMap<>();
        map.put(2, "406");
        map.put(3, "118");
        ReportUtils.reportFields(map);
        ReportUtils.reportClick("201", "118", "118003");
        // delDownloadMV takes a list, so the single task is wrapped. The which argument is
        // ignored, so any button bound to this listener deletes.
        ArrayList<MvDownloadTask> tasks = new ArrayList<>();
        tasks.add(this.owner.task);
        MvDownloadManager.getInstance().delDownloadMV(tasks);
        // Refilled after the delete so the removed task disappears. The fragment is reached
        // through the menu listener's own owner.
        this.owner.owner.fragment.doneAdapter.setTasks(MvDownloadManager.getInstance().getDownloadedTasks());
        this.owner.owner.fragment.onTabSelected();
    }
}
