package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DeleteConfirmListener2 implements View.OnClickListener {

    final ProfileLikeDeleteClickListener owner;

    DeleteConfirmListener2(ProfileLikeDeleteClickListener owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // Deletes the selected items first, then dismisses the dialog that ProfileLikeDeleteClickListener
        // created.
        owner.owner.deleteSelected();
        owner.owner.loadingDialog.dismiss();
    }
}
