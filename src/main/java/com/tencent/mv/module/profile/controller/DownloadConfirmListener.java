/*
 * Handles confirmation in the download dialog. The fragment downloads the selection and leaves
 * edit mode, and then the click is reported with fixed codes.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DownloadConfirmListener implements View.OnClickListener {
	final DownloadClickListener downloadClickListener;

	DownloadConfirmListener(DownloadClickListener downloadClickListener) {
		this.downloadClickListener = downloadClickListener;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		this.downloadClickListener.fragment.downloadSelected();
		ReportUtils.reportClick("201", "115", "115004");
	}
}
