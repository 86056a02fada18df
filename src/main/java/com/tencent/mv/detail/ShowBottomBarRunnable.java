/*
 * Closes the comment panel. It brings back the bottom bar and option panel only when the detail
 * layout is expanded and no load is in progress.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShowBottomBarRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    ShowBottomBarRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // The comment panel is hidden in every case, even when the bar stays hidden because the
        // layout is collapsed or loading.
        detail.setCommentPanelVisibility(View.GONE);
        if (detail.detailLayout.isExpanded() && !detail.loading)
        {
            detail.detailLayout.getBottomBar().setVisibility(View.VISIBLE);
            detail.detailLayout.getOptPanel().setVisibility(View.VISIBLE);
        }
    }
}
