/*
 * Handler for the toolbar back button; it forwards the click to the hosting activity's back-press
 * handling.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HistoryBackClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	HistoryBackClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		this.fragment.getActivity().onBackPressed();
	}
}
