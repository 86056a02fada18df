/*
 * Calls the fragment's showCommentInput when run, so opening the comment input can be deferred by
 * posting this task.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShowRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    ShowRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        detail.showCommentInput();
    }
}
