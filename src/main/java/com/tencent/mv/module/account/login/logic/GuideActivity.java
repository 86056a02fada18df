/*
 * Hosts the guide screen: TinFragmentActivity shows the fragment that getFragmentClass returns,
 * here GuideFragment. CoverAuthFragment.jumpToGuide starts this activity when the stored guide
 * flag is 0.
 */
package com.tencent.mv.module.account.login.logic;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.module.account.guide.GuideFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GuideActivity extends TinFragmentActivity
{
    public GuideActivity()
    {
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass()
    {
        return GuideFragment.class;
    }
}
