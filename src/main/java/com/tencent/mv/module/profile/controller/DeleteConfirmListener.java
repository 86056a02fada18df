/*
 * Handles the positive button of the single-video delete alert by removing, from the shared play
 * history, the video held by the owning MoreMenuActionListener.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.content.DialogInterface;

import com.tencent.mv.history.VideoHistory;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final MoreMenuActionListener actionListener;

	DeleteConfirmListener(MoreMenuActionListener actionListener) {
		this.actionListener = actionListener;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// removeVideos takes a list, so the one video is wrapped in a new one-element list.
		ArrayList<Video> temp = new ArrayList<>();
		temp.add(this.actionListener.video);
		VideoHistory.getInstance().removeVideos(temp);
	}
}
