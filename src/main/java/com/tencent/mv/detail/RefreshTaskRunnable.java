/*
 * Like RefreshRunnable, calls the fragment's showGuideIfNeeded when run and makes no checks of its
 * own.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshTaskRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    RefreshTaskRunnable(VideoDetailFragment fragment)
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
