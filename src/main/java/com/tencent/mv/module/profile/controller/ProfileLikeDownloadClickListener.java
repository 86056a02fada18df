/*
 * Handles the download button in ProfileLikeFragment. It takes the selected items from the edit
 * fragment and keeps only those that hold a Video. It hands these to the fragment's download
 * dialog, whose confirm leaves edit mode.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.adapter.SelectableItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class ProfileLikeDownloadClickListener implements View.OnClickListener {

    final ProfileLikeFragment owner;

    ProfileLikeDownloadClickListener(ProfileLikeFragment owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // When the selection is null or empty, the click only logs: no dialog, listener or
        // navigation change happens.
        ArrayList<SelectableItem> list = owner.mvEditFragment.applyNavigateUp();
        if (list == null || list.isEmpty()) {
            QZoneLog.debug(ProfileLikeFragment.TAG, "download empty");
            return;
        }

        ArrayList<Video> videoList = new ArrayList<Video>();
        // Items whose data is not a Video are dropped silently. A selection with no videos still
        // goes on, and bindVideoList gets an empty list.
        for (SelectableItem selectableItem : list) {
            if (selectableItem.data != null && selectableItem.data instanceof Video) {
                videoList.add((Video) selectableItem.data);
            }
        }

        // applyNavigateUp and the confirm listener are set up whatever bindVideoList returns. The
        // dialog is shown only when bindVideoList returns false.
        owner.applyNavigateUp();
        owner.downloadDialog.setDownloadClickListener(new ProfileLikeDownloadConfirmListener(this));
        if (!owner.downloadDialog.bindVideoList(videoList)) {
            owner.downloadDialog.show();
        }
    }
}
