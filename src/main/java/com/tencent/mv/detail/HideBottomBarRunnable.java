/*
 * Hides the bottom bar when run, unless the comment input panel is visible, in which case the bar
 * stays while the user types.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HideBottomBarRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    HideBottomBarRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // INVISIBLE keeps the bar's layout space, so the views around it do not shift.
        if (detail.detailLayout.getCommentInputPanel().getVisibility() != View.VISIBLE)
        {
            detail.detailLayout.getBottomBar().setVisibility(View.INVISIBLE);
        }
    }
}
