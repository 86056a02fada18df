/*
 * Calls the fragment's showGuideIfNeeded when run; whether the guide appears is decided inside
 * that method, not here.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    RefreshRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        detail.showGuideIfNeeded();
    }
}
