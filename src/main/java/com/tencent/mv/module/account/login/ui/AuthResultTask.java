/*
 * Carries an auth result from AuthFragment.onAuthFinished, when that result arrives off the main
 * thread, to the posted run. run checks isActive again, since the fragment may have gone inactive
 * between post and run, and only then calls handleAuthFinished.
 */
package com.tencent.mv.module.account.login.ui;

import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AuthResultTask implements Runnable
{

    final Bundle hostState;
    final AuthFragment fragment;
    final int result;

    AuthResultTask(AuthFragment authfragment, int resultCode, Bundle state)
    {
        fragment = authfragment;
        result = resultCode;
        hostState = state;
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        if (fragment.isActive())
            fragment.handleAuthFinished(result, hostState);
    }
}
