/*
 * Runnable that WeiboAuthCallback posts with a 500 ms delay when a parsed token's session is not
 * valid, keeping that callback in parent.
 */
package com.tencent.mv.module.share.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AuthFailureRunnable implements Runnable 
{
    final WeiboAuthCallback parent;

    AuthFailureRunnable(WeiboAuthCallback parent) 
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
