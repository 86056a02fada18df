/*
 * Handles a star count picked from the star popup. It reports the click with parameter 24 set to
 * "0" and asks VideoDetailManager to send that many stars for the current video with click fields
 * attached. It plays the star animation at the given location only if sendStar returns true.
 */
package com.tencent.mv.detail;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.popup_window.StarSelectListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

class PopupItemListener
    implements StarSelectListener
{

    final VideoDetailFragment detail;

    PopupItemListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onStarSelected(int starCount, int location[])
    {
        // statsParams is shared with other handlers, so it is cleared first to drop keys they left
        // behind.
        detail.statsParams.clear();
        detail.statsParams.put(Integer.valueOf(24), "0");
        ReportUtils.reportClick("201", "109", "109018", detail.statsParams);
        HashMap hashmap = ReportUtils.buildClickFields("407", "109", "", null);
        if (VideoDetailManager.getInstance().sendStar(detail.video, starCount, hashmap))
        {
            detail.playStarAnimationAt(starCount, location);
        }
    }
}
