/*
 * Posted by AuthFragment.scheduleTimeout 180000 ms after the latest failure; running it calls the
 * fragment's unregisterListeners. Each fragment holds one instance, so a later failure can cancel
 * it and post it again.
 */
package com.tencent.mv.module.account.login.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AuthTimeoutTask implements Runnable
{
    final AuthFragment fragment;

    AuthTimeoutTask(AuthFragment authfragment)
    {
        fragment = authfragment;
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        fragment.unregisterListeners();
    }
}
