/*
 * Forwards a tap on the WeChat button to CoverAuthFragment.onWechatAuthClick, which checks the
 * network and that WeChat is present before starting the WeChat login.
 */
package com.tencent.mv.module.account.login.ui;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class WechatClickListener implements View.OnClickListener
{
    final CoverAuthFragment coverAuthFragment;

    WechatClickListener(CoverAuthFragment authfragment)
    {
        coverAuthFragment = authfragment;
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        coverAuthFragment.onWechatAuthClick();
    }
}
