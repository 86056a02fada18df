/*
 * Keeps the edit button in step with the list size that the edit fragment reports.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.module.profile.callback.CountListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EditVisibilityListener implements CountListener {
	final HistoryFragment fragment;

	EditVisibilityListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onCountChanged(int size) {
		// A count of zero hides the button with GONE, so there is nothing to select; any other
		// count shows it.
		if (size == 0) {
			this.fragment.editButton.setVisibility(View.GONE);
		} else {
			this.fragment.editButton.setVisibility(View.VISIBLE);
		}
	}
}
