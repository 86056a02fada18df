/*
 * Forwards a tap on the cover's anony-explore button to CoverAuthFragment.onAnonyExploreClick,
 * which checks the network and sends the WNS request; initAuthView attaches it.
 */
package com.tencent.mv.module.account.login.ui;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ExploreClickListener implements View.OnClickListener
{
    final CoverAuthFragment coverAuthFragment;

    ExploreClickListener(CoverAuthFragment authfragment)
    {
        coverAuthFragment = authfragment;
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        coverAuthFragment.onAnonyExploreClick();
    }
}
