/*
 * Handles clicks on the toolbar's extra button in UserFollowFragment. It logs the click, then
 * calls closeClassification with the fragment's context and a new Bundle.
 */
package com.tencent.mv.module.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.classification.ClassificationProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistListClickListener implements View.OnClickListener {

    final UserFollowFragment owner;

    ArtistListClickListener(UserFollowFragment owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(UserFollowFragment.TAG, "artist list");
        // Nothing is put into this Bundle, so closeClassification always gets an empty one.
        Bundle data = new Bundle();
        ClassificationProxy.getInstance().closeClassification(owner.getContext(), data);
    }
}
