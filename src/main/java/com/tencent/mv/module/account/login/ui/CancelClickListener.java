/*
 * Acts as the negative button of AuthFragment's login-error dialog. A click cancels the dialog,
 * initializes SignProxy again with the fragment's activity, and then calls the fragment's finish.
 */
package com.tencent.mv.module.account.login.ui;

import android.content.DialogInterface;

import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final AuthFragment fragment;

    CancelClickListener(AuthFragment authfragment)
    {
        fragment = authfragment;
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        SignProxy.getInstance().initialize(fragment.getActivity());
        fragment.finish();
    }
}
