/*
 * Opens a video from the album list. The tapped item's id, the whole current list as the play list
 * and a fixed entry path code go into a Bundle that is handed to TabLauncher.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.util.CommentLogger;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class AlbumVideoItemClickListener
implements OnItemClickListener {
    final AlbumDetailFragment albumFragment;

    AlbumVideoItemClickListener(AlbumDetailFragment albumDetailFragment) {
        this.albumFragment = albumDetailFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, Object object, int position, int viewType) {
        // The clicked object must be a Video and getItems must return an ArrayList, otherwise
        // these casts throw ClassCastException.
        Video video = (Video) object;
        Bundle bundle = new Bundle();
        bundle.putLong(DetailKeys.VID, video.videoId);
        // Duplicate videos are removed from the current list before it becomes the play list.
        bundle.putSerializable(DetailKeys.PLAY_LIST,
                CommentLogger.removeDuplicateVideos((ArrayList) this.albumFragment.presenter.getPageDelegate().getItems()));
        bundle.putString(DetailKeys.IN_PATH, "113");
        TabLauncher.getInstance().launchTab(bundle);
    }
}
