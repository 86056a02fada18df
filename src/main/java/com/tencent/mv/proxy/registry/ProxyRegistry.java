/*
 * Stores a ProxyRegistry subclass instance in a static field through setInstance; the class
 * declares no abstract methods.
 */
package com.tencent.mv.proxy.registry;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class ProxyRegistry {

    @SuppressWarnings("UnusedDeclaration")
    private static ProxyRegistry INSTANCE = null;

    public ProxyRegistry() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void setInstance(ProxyRegistry proxyRegistry) {
        INSTANCE = proxyRegistry;
    }
}
