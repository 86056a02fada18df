/*
 * Switches the history screen between normal mode and selection mode when the edit button is
 * pressed, then reports the click with fixed codes.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EditModeClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	EditModeClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		this.fragment.applyTitle();
		ReportUtils.reportClick("201", "115", "115003");
	}
}
