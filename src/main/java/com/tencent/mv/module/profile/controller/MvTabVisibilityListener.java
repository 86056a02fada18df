/*
 * Count listener that shows or hides the fragment's edit button from the mv list's item count, and
 * acts only while currentPage is 0.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.module.profile.callback.CountListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvTabVisibilityListener
    implements CountListener
{

    final ProfileLikeFragment controller;

    MvTabVisibilityListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCountChanged(int i)
    {
        // A count of 0 hides the button with GONE and any other count shows it. Counts that arrive
        // while the album page is current leave the button unchanged.
        if (controller.currentPage == 0)
            if (i == 0)
                controller.editButton.setVisibility(View.GONE);
            else
                controller.editButton.setVisibility(View.VISIBLE);
    }
}
