/*
 * Handles the delete button in ProfileLikeFragment. It shows a confirm sheet that is cached on the
 * fragment, and the sheet's OK button deletes the selected items. Each click is reported with a
 * code that depends on the fragment's current page.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.widget.ActionSheetDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileLikeDeleteClickListener implements View.OnClickListener {

    final ProfileLikeFragment owner;

    ProfileLikeDeleteClickListener(ProfileLikeFragment owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the first click and reused on later clicks. Its confirm button
        // runs ProfileLikeDeleteConfirmListener.
        if (owner.deleteDialog == null) {
            owner.deleteDialog = new ActionSheetDialog(owner.getActivity());
            owner.deleteDialog.setTitle(owner.getResources().getString(StringResIds.del_title));
            owner.deleteDialog.addButton(
                    owner.getResources().getString(StringResIds.ok),
                    new ProfileLikeDeleteConfirmListener(this));
        }
        owner.deleteDialog.show();

        // Only pages 0 and 1 send a report, each with its own code. Any other currentPage still
        // shows the dialog but sends no report.
        if (owner.currentPage == 0) {
            ReportUtils.reportClick("201", "117", "117009");
        } else if (owner.currentPage == 1) {
            ReportUtils.reportClick("201", "117", "117019");
        }
    }
}
