/*
 * Runnable that WeiboAuthCallback posts with a 500 ms delay after an authorization exception,
 * keeping that callback in parent for the posted task.
 */
package com.tencent.mv.module.share.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AuthErrorRunnable implements Runnable 
{
    final WeiboAuthCallback parent;

    AuthErrorRunnable(WeiboAuthCallback parent) 
    {
        this.parent = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() 
    {
    	
    }
}
