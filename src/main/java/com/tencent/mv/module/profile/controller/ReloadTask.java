/*
 * Deferred reload posted on MvHistory events. It puts the current history into the edit fragment
 * and queues an empty-state update, unless the activity is null or finishing.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.history.VideoHistory;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReloadTask implements Runnable {
	final HistoryFragment fragment;

	ReloadTask(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void run() {
		if (!this.fragment.isActivityGone()) {
			this.fragment.editFragment.setVideoListWithRefresh(VideoHistory.getInstance().getVideos(), false, false);
			this.fragment.refreshList(true);
		}
	}
}
