/*
 * Calls getResultTarget on the follow list fragment. onFollowChanged posts this task after
 * updating a still-followed artist in place.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ListReloadTask implements Runnable {

    final UserFollowFragment owner;

    ListReloadTask(UserFollowFragment owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        owner.followListFragment.getResultTarget();
    }
}
