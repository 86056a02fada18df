/*
 * Count listener that shows or hides the fragment's edit button from the album list's item count,
 * and acts only while currentPage is 1.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.module.profile.callback.CountListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AlbumTabVisibilityListener
    implements CountListener
{

    final ProfileLikeFragment controller;

    AlbumTabVisibilityListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCountChanged(int i)
    {
        // A count of 0 hides the button with GONE, which also frees its layout space; any other
        // count shows it. Counts that arrive while another page is current are ignored.
        if (controller.currentPage == 1)
            if (i == 0)
                controller.editButton.setVisibility(View.GONE);
            else
                controller.editButton.setVisibility(View.VISIBLE);
    }
}
