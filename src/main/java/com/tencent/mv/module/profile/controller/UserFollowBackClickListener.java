/*
 * Sends the toolbar back button of UserFollowFragment to the host activity's onBackPressed.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class UserFollowBackClickListener implements View.OnClickListener {

    final UserFollowFragment owner;

    UserFollowBackClickListener(UserFollowFragment owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().onBackPressed();
    }
}
