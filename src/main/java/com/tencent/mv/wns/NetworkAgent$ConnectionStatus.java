package com.tencent.mv.wns;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Built by WnsClientCallback from the numeric server states 0, 1 and 2.
 */
public enum NetworkAgent$ConnectionStatus {
    DISCONNECT,
    CONNECTTING,
    CONNECTED;

    NetworkAgent$ConnectionStatus() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
