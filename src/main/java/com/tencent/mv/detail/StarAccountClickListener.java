/*
 * Opens the star account web page, whose URL comes from a string resource, through the web proxy
 * and then dismisses the star tips dialog.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.app.resources.R;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarAccountClickListener
    implements android.view.View.OnClickListener
{

    final VideoDetailFragment detail;

    StarAccountClickListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        WebProxyInterface.getInstance().openUrl(detail.getContext(), detail.getResources().getString(com.tencent.app.resources.StringResIds.h5_star_account));
        // The dialog is closed after the page is requested; there is no null check, so
        // starTipsDialog must exist.
        detail.starTipsDialog.dismiss();
    }
}
