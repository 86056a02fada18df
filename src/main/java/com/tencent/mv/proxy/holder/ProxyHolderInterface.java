/*
 * Abstract base whose single registered implementation is kept in a static field by setInstance;
 * each construction touches NotDoVerifyClasses, as the other proxy bases do.
 */
package com.tencent.mv.proxy.holder;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class ProxyHolderInterface {
    private static ProxyHolderInterface instance = null;

    public ProxyHolderInterface() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void setInstance(ProxyHolderInterface proxyHolderInterface) {
        instance = proxyHolderInterface;
    }
}
