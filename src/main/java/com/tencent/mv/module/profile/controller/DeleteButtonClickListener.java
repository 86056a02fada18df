/*
 * Opens the fragment's delete confirmation dialog when the delete button is tapped, but only while
 * at least one task is selected. With nothing selected the tap does nothing.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

class DeleteButtonClickListener implements View.OnClickListener {
    final DownloadListFragment fragment;

    DeleteButtonClickListener(DownloadListFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        //如果有任务项被选中
        if (fragment.selectedTasks.size() > 0)
        {
            fragment.showDeleteDialog();
        }
    }
}
