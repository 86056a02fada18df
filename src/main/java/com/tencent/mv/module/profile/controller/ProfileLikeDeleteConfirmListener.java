package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileLikeDeleteConfirmListener implements View.OnClickListener {

    final ProfileLikeDeleteClickListener owner;

    ProfileLikeDeleteConfirmListener(ProfileLikeDeleteClickListener owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // Deletes the selected items first, then dismisses the dialog that ProfileLikeDeleteClickListener
        // created.
        owner.owner.deleteSelected();
        owner.owner.deleteDialog.dismiss();
    }
}
