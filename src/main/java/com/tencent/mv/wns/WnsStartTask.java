/*
 * Runnable that WnsNetworkAgent.start posts to the Wns_HandlerThread, so initWns runs on that
 * thread. That covers observer registration, startService and the environment switch. The boolean
 * returned by initWns is discarded.
 */
package com.tencent.mv.wns;

import android.content.Context;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 网络引擎
 * 
 */
/* package */class WnsStartTask implements Runnable{

    final Context context;
    final WnsNetworkAgent agent;
    
    /*package*/WnsStartTask(WnsNetworkAgent agent, Context context) {
        this.agent = agent;
        this.context = context;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        agent.initWns(context);
    }
}
