/*
 * Forwards a tap on the cover's QQ button to CoverAuthFragment.onQqAuthClick, which checks the
 * network and starts the QQ login; initAuthView attaches it.
 */
package com.tencent.mv.module.account.login.ui;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class QqClickListener implements View.OnClickListener
{
    final CoverAuthFragment coverAuthFragment;

    QqClickListener(CoverAuthFragment authfragment)
    {
        coverAuthFragment = authfragment;
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        coverAuthFragment.onQqAuthClick();
    }
}
