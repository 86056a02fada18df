package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DeleteConfirmListener2 implements View.OnClickListener {

    final DeleteClickListener2 owner;

    DeleteConfirmListener2(DeleteClickListener2 owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // Deletes the selected items first, then dismisses the dialog that DeleteClickListener2
        // created.
        owner.owner.deleteSelected();
        owner.owner.loadingDialog.dismiss();
    }
}
