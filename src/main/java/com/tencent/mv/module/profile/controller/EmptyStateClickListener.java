/*
 * Handles the button on the empty-history view. It switches the main tabs to index 0, then closes
 * this screen through the activity's back handling.
 */
package com.tencent.mv.module.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmptyStateClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	EmptyStateClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		QZoneLog.info(HistoryFragment.TAG, "点击btn");
		Bundle param = new Bundle();
		TabLauncher.selectTab(0, this.fragment.getContext(), param);
		// Back runs after the tab switch has been requested; the click is reported last.
		this.fragment.getActivity().onBackPressed();
		ReportUtils.reportClick("201", "115", "115009");
	}
}
