/*
 * Click handler bound to one play-list row. It highlights that row, launches the detail tab for
 * the row's video with a de-duplicated copy of the current play list, closes the popup after a
 * short delay and sends a click report.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.util.CommentLogger;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayListItemClickListener implements View.OnClickListener {
    final PlayListAdapter adapter;
    final int position;
    final Video video;

    PlayListItemClickListener(PlayListAdapter adapter, int position, Video video) {
        this.adapter = adapter;
        this.position = position;
        this.video = video;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // set selected position
        adapter.setSelectedPosition(position);

        // play selected video
        Bundle arguments = new Bundle();
        arguments.putLong(DetailKeys.VID, video.videoId);
        arguments.putSerializable(DetailKeys.PLAY_LIST, CommentLogger.removeDuplicateVideos(VideoDetailManager.getInstance().getPlayListByMode(false)));
        // The flags tell the launched page to keep its current state and play mode and that it
        // came from the play list, with an IN_PATH of 109.
        arguments.putBoolean(DetailKeys.KEEP_STATE, true);
        arguments.putBoolean(DetailKeys.FROM_PLAY_LIST, true);
        arguments.putBoolean(DetailKeys.IN_KEEP_PLAY_MODE, true);
        arguments.putString(DetailKeys.IN_PATH, "109");
        // After the launch, dismissal is deferred by 300 ms through a PlayListDismissTask posted
        // on the popup's content view, so the popup stays up briefly with its updated highlight.
        TabLauncher.getInstance().launch(arguments);

        // close play list
        adapter.owner.getContentView().postDelayed(new PlayListDismissTask(this), 300);

        ReportUtils.reportClick("201",
                "108",
                "108208");
    }
}
