/*
 * Runnable that gives a ready list of album items to the album page of ProfileLikeFragment and
 * then ends the loading state through finishLoading(true).
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class AlbumAppendVideosTask
    implements Runnable
{

    final ProfileLikeFragment controller;
    final ArrayList items;

    AlbumAppendVideosTask(ProfileLikeFragment profilelikefragment, ArrayList arraylist)
    {
        controller = profilelikefragment;
        items = arraylist;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // albumHasMore is read when the task runs, not when it is built, so it sees the fragment's
        // latest value; a finished activity skips all work, so no view of a closed screen is
        // touched.
        if (!controller.isActivityFinished())
        {
            controller.albumEditFragment.onItemsLoaded(items, controller.albumHasMore, false);
            controller.finishLoading(true);
        }
    }
}
