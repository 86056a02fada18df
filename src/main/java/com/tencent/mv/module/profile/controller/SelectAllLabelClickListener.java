/*
 * Makes the text label beside the select-all icon act like the icon by simulating a click on it,
 * so both go through one handler.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SelectAllLabelClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	SelectAllLabelClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		this.fragment.selectAllIcon.performClick();
	}
}
