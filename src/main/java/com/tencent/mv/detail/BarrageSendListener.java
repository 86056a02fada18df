/*
 * Does the same end-of-animation work as BarrageAnimationListener, but the star count is fixed
 * when this listener is created, so a later change to the fragment's selection does not affect it.
 * It resets fullscreen layering, reports the stars to the video controller at the current playback
 * position, and records a star barrage in the cached detail response.
 */
package com.tencent.mv.detail;

import GARNERIX.Barrage;
import GARNERIX.Profile;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.animation.AnimationEndListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class BarrageSendListener
    implements AnimationEndListener
{

    final VideoDetailFragment detail;
    final int starNum;

    BarrageSendListener(VideoDetailFragment fragment, int starCount)
    {
        detail = fragment;
        starNum = starCount;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onFinish()
    {
        // There is no null check here, so detailLayout and mvViewController must both exist when
        // the animation finishes.
        detail.detailLayout.setFullscreenLayering(false);
        detail.mvViewController.sendStar(starNum, MvPlayerManager.getInstance().getCurrentPosition());
        Barrage barrage = new Barrage();
        barrage.barrageType = 1;
        // Position divided by 1000, giving seconds.
        barrage.time = (float)MvPlayerManager.getInstance().getCurrentPosition() / 1000F;
        barrage.sendStarNum = starNum;
        barrage.starRank = -1;
        barrage.user = new Profile();
        barrage.user.logo = AppContext.getLoginHelper().getLogo();
        barrage.user.uid = AppContext.getLoginHelper().getUid();
        if (detail.detailRsp != null)
        {
            if (detail.detailRsp.starBarrageList == null)
            {
                detail.detailRsp.starBarrageList = new ArrayList();
            }
            detail.detailRsp.starBarrageList.add(barrage);
        }
    }
}
