/*
 * Logs a message under the history screen's tag when the edit fragment's blank view asks for a
 * refresh. Nothing is reloaded here.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BlankRefreshListener implements RefreshListener {
	final HistoryFragment fragment;

	BlankRefreshListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onRefresh() {
		QZoneLog.info(HistoryFragment.TAG, "blank refresh");
	}
}
