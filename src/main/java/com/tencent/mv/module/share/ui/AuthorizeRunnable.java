package com.tencent.mv.module.share.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Runnable for auth sina
 */
class AuthorizeRunnable implements Runnable 
{
    final ShareSinaActivity activity;

    AuthorizeRunnable(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() 
    {
        // Posted by setupSina when no usable stored token exists; the result goes to a new
        // WeiboAuthCallback.
        activity.ssoHandler.authorize(new WeiboAuthCallback(activity));
    }
}
