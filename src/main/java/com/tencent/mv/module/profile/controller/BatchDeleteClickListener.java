/*
 * Deletes every task the user selected in the download list when the ok button of the delete
 * dialog is pressed, then leaves edit mode. The fragment owns the selection map. This listener
 * copies its values into a list, hands that list to the download manager, clears the map and
 * dismisses the dialog.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;

import java.util.ArrayList;
import java.util.Map;

class BatchDeleteClickListener implements View.OnClickListener {
    final DownloadListFragment fragment;

    BatchDeleteClickListener(DownloadListFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        //on delete button click
        ReportUtils.reportClick("201", "118", "118011");

        ArrayList<MvDownloadTask> delList = new ArrayList<MvDownloadTask>();
        // Only the values are needed. The video-id keys are dropped, and the copy lets the map be
        // cleared right after the list is handed over.
        for (Map.Entry<Long, MvDownloadTask> entry : fragment.selectedTasks.entrySet())
        {
            delList.add(entry.getValue());
        }
        MvDownloadManager.getInstance().delDownloadMV(new ArrayList<MvDownloadTask>(delList));
        // The map is cleared before toggleEditMode runs, so nothing stays selected when the screen
        // leaves edit mode.
        fragment.selectedTasks.clear();

        //回到非编辑模式,并隐藏全选按钮
        fragment.toggleEditMode();

        // The dialog exists only if showDeleteDialog has run at least once.
        if (fragment.deleteDialog != null)
        {
            fragment.deleteDialog.dismiss();
        }
    }
}
