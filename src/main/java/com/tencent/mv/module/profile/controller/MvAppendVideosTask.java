/*
 * Runnable that gives a ready video list to the mv page of ProfileLikeFragment with the current
 * mvHasMore flag, then ends loading through finishLoading(true).
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class MvAppendVideosTask
    implements Runnable
{

    final ProfileLikeFragment controller;
    final ArrayList items;

    MvAppendVideosTask(ProfileLikeFragment profilelikefragment, ArrayList arraylist)
    {
        controller = profilelikefragment;
        items = arraylist;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // Skips everything once the activity is finished, so the mv page is not updated after the
        // screen has closed.
        if (!controller.isActivityFinished())
        {
            controller.mvEditFragment.setVideoListWithRefresh(items, controller.mvHasMore, false);
            controller.finishLoading(true);
        }
    }
}
