/*
 * When a star-sending animation ends, clears fullscreen layering and tells the video controller
 * how many stars were sent at the current playback position. It then appends a matching star
 * barrage to the cached detail response, so the local list shows it without a reload. The star
 * count is read from the fragment's selectedStarCount when the animation finishes, not when the
 * listener is created.
 */
package com.tencent.mv.detail;

import GARNERIX.Barrage;
import GARNERIX.Profile;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.animation.AnimationEndListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class BarrageAnimationListener
    implements AnimationEndListener
{

    final VideoDetailFragment detail;

    BarrageAnimationListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onFinish()
    {
        // Both views are null-checked, so a finish after the layout or controller is gone skips
        // that step but still builds the barrage.
        if (detail.detailLayout != null)
        {
            detail.detailLayout.setFullscreenLayering(false);
        }
        if (detail.mvViewController != null)
        {
            detail.mvViewController.sendStar(detail.selectedStarCount, MvPlayerManager.getInstance().getCurrentPosition());
        }
        Barrage barrage = new Barrage();
        barrage.barrageType = 1;
        // Divides the player position by 1000 to get seconds, e.g. 12500 becomes 12.5.
        barrage.time = (float)MvPlayerManager.getInstance().getCurrentPosition() / 1000F;
        barrage.sendStarNum = detail.selectedStarCount;
        barrage.starRank = -1;
        barrage.user = new Profile();
        barrage.user.logo = AppContext.getLoginHelper().getLogo();
        barrage.user.uid = AppContext.getLoginHelper().getUid();
        if (detail.detailRsp != null)
        {
            // The list is created on first use, so the first local star barrage can be added even
            // when the response came without one; with no response at all the barrage is dropped.
            if (detail.detailRsp.starBarrageList == null)
            {
                detail.detailRsp.starBarrageList = new ArrayList();
            }
            detail.detailRsp.starBarrageList.add(barrage);
        }
    }
}
