/*
 * Dismisses the fragment's star tips dialog when run, without checking whether it exists or is
 * showing, so starTipsDialog must be non-null by then.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ActionRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    ActionRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        detail.starTipsDialog.dismiss();
    }
}
