/*
 * Requests a new layout pass of the detail layout when run, so changes made before posting are
 * measured again; detailLayout must be non-null.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PanelRefreshRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    PanelRefreshRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        detail.detailLayout.requestLayout();
    }
}
