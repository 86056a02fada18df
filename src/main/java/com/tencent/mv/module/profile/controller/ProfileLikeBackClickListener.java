/*
 * Click handler for a back control that sends the click through the hosting activity's
 * onBackPressed, the same path the system back key takes.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileLikeBackClickListener
    implements android.view.View.OnClickListener
{

    final ProfileLikeFragment controller;

    ProfileLikeBackClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        controller.getActivity().onBackPressed();
    }
}
