/*
 * Runnable that SubmitClickListener posts when no StatusesAPI exists yet; it restarts SSO
 * authorization through the listener's activity with a new WeiboAuthCallback, which builds the API
 * on success.
 */
package com.tencent.mv.module.share.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RetryAuthorizeRunnable implements Runnable 
{
    final SubmitClickListener parent;

    RetryAuthorizeRunnable(SubmitClickListener parent) 
    {
        this.parent = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() 
    {
        parent.activity.ssoHandler.authorize(new WeiboAuthCallback(parent.activity));
    }
}
