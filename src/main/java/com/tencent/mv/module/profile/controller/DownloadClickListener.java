/*
 * Starts a batch download from the edit-mode selection. It collects the selected videos, builds a
 * new download dialog, binds the videos to it and attaches DownloadConfirmListener, which
 * completes the download once the user confirms.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.adapter.SelectableItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class DownloadClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	DownloadClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		ArrayList<SelectableItem> selected = this.fragment.editFragment.applyNavigateUp();
		// A null or empty selection only logs and returns, so edit mode and the dialog are left as
		// they are.
		if ((selected == null) || (selected.isEmpty())) {
			QZoneLog.debug(HistoryFragment.TAG, "download empty");
			return;
		}
		ArrayList<Video> temp = new ArrayList<>();
		for (SelectableItem selectableItem : selected) {
			// Selected items whose data is not a Video are skipped.
			if ((selectableItem.data != null) && ((selectableItem.data instanceof Video))) {
				temp.add((Video) selectableItem.data);
			}
		}
		// applyNavigationMode replaces downloadDialog with a new instance, so the listener and the
		// video list have to be set after this call.
		this.fragment.applyNavigationMode();
		this.fragment.downloadDialog.setDownloadClickListener(new DownloadConfirmListener(this));
		// The dialog is shown only when bindVideoList returns false.
		if (!this.fragment.downloadDialog.bindVideoList(temp)) {
			this.fragment.downloadDialog.show();
		}
	}
}
