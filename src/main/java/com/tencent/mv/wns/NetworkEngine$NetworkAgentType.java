package com.tencent.mv.wns;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * NetworkEngine.setAgentType acts on WNS only; MSF does nothing there.
 */
public enum NetworkEngine$NetworkAgentType {
    WNS, 
    MSF;

    NetworkEngine$NetworkAgentType() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
