/*
 * Handles a tap on a download row's select area by reading the MvDownloadTask that
 * onBindViewHolder stored as the view's tag and passing it to the adapter's task listener, if one
 * is set.
 */
package com.tencent.mv.module.profile.adapter;

import android.view.View;

import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TaskClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;

    TaskClickListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        MvDownloadTask item = (MvDownloadTask) v.getTag();
        if (adapter.taskListener != null) {
            adapter.taskListener.onTaskOperate(item);
        }
    }
}
