/*
 * Resets the player overlay when run: it hides the controls, top bar and finish panel and clears
 * the cover with the player mask colour. It then sets fullscreen layering to match
 * forcedFullScreen.
 */
package com.tencent.mv.detail;

import com.tencent.app.resources.R;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ResetPanelsRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    ResetPanelsRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        detail.playerLayout.setControlsVisible(false);
        detail.playerLayout.setTopBarVisible(false);
        detail.playerLayout.setFinishPanel(false, null);
        detail.playerLayout.updateCover(false, "", detail.getResources().getColor(com.tencent.app.resources.ColorResources.player_mask_color));
        // Layering follows the forced flag, so a page in forced fullscreen keeps its layering
        // after the reset.
        detail.detailLayout.setFullscreenLayering(detail.forcedFullScreen);
    }
}
