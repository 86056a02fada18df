/*
 * Opens the confirmation sheet for deleting the items selected on the history screen. The sheet's
 * OK button hands the deletion to DeleteOkListener.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.view.widget.ActionSheetDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DeleteClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	DeleteClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v) {
		// The sheet is built only once and kept on the fragment, so later clicks reuse the same
		// sheet and its OK listener.
		if (this.fragment.deleteDialog == null) {
			this.fragment.deleteDialog = new ActionSheetDialog(this.fragment.getActivity());
			this.fragment.deleteDialog.setTitle(this.fragment.getResources().getString(StringResIds.del_title));
			this.fragment.deleteDialog.addButton(this.fragment.getResources().getString(StringResIds.ok), new DeleteOkListener(this));
		}
		this.fragment.deleteDialog.show();
	}
}
