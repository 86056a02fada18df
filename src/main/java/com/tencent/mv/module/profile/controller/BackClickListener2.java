package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Behaves like the system back key by calling the activity's onBackPressed.
 */
class BackClickListener2 implements View.OnClickListener {
	final HistoryFragment fragment;

	BackClickListener2(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		this.fragment.getActivity().onBackPressed();
	}
}
