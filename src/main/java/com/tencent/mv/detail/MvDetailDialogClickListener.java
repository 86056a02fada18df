/*
 * Handles the three buttons of a playback dialog on the detail page. Negative clears the player's
 * suspended state and restores the controls if the layout is expanded. Neutral suspends the player
 * and then resumes or starts playback. Positive sets video setting 0 and does the same
 * resume-or-start. Each button reports its own click code, but neutral and positive return without
 * reporting when there is a video and no selected spec.
 */
package com.tencent.mv.detail;

import android.content.DialogInterface;

import com.tencent.app.resources.R;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvDetailDialogClickListener implements DialogInterface.OnClickListener
{
    final VideoDetailFragment detail;

    MvDetailDialogClickListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        case DialogInterface.BUTTON_NEGATIVE: 
            // Controls come back only in the expanded layout.
            if (detail.detailLayout.isExpanded())
            {
                detail.playerLayout.setControlsVisible(true);
            }
            MvPlayerManager.getInstance().setSuspended(false);
            ReportUtils.reportClick("201", "109", "109051");
            return;

        case DialogInterface.BUTTON_NEUTRAL: 
            // The suspended flag is set before playback is resumed or started.
            MvPlayerManager.getInstance().setSuspended(true);
            if (detail.video != null)
            {
                // Without a chosen spec there is no specIndex to play, so it leaves before
                // reporting.
                if (detail.currentSpec == null)
                {
                    return;
                }
                // A player that has already started is resumed in place; otherwise the loading
                // indicator and cover are shown first, then a full play begins.
                if (MvPlayerManager.getInstance().isStarted())
                {
                    MvPlayerManager.getInstance().resume();
                } else
                {
                    detail.playerLayout.setLoading(true);
                    // Needs the cover map to hold an entry under key 11, otherwise get returns
                    // null and reading url throws.
                    detail.playerLayout.updateCover(true, detail.video.cover.urls.get(Integer.valueOf(11)).url, detail.getResources().getColor(com.tencent.app.resources.ColorResources.black));
                    MvPlayerManager.getInstance().play(detail.video, detail.currentSpec.specIndex, detail.forcePlay, false);
                }
            }
            ReportUtils.reportClick("201", "109", "109049");
            return;

        case DialogInterface.BUTTON_POSITIVE: 
            // Unlike the neutral button, this path does not touch the suspended flag.
            TinAppConfig.setVideoSetting(0);
            if (detail.video != null)
            {
                if (detail.currentSpec == null)
                {
                    return;
                }
                if (MvPlayerManager.getInstance().isStarted())
                {
                    MvPlayerManager.getInstance().resume();
                } else
                {
                    detail.playerLayout.setLoading(true);
                    detail.playerLayout.updateCover(true, detail.video.cover.urls.get(Integer.valueOf(11)).url, detail.getResources().getColor(com.tencent.app.resources.ColorResources.black));
                    MvPlayerManager.getInstance().play(detail.video, detail.currentSpec.specIndex, detail.forcePlay, false);
                }
            }
            ReportUtils.reportClick("201", "109", "109050");
            return;
        }
    }
}
