/*
 * Handles the select-all icon: the fragment's applyIcon updates the icon's selected state, then
 * the click is reported with fixed codes.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SelectAllClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	SelectAllClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		this.fragment.applyIcon();
		ReportUtils.reportClick("201", "115", "115010");
	}
}
