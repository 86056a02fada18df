/*
 * Registry for the collection module: it subclasses ProxyRegistry and adds no members beyond a
 * constructor.
 */
package com.tencent.mv.module.collection.proxy;

import com.tencent.mv.proxy.registry.ProxyRegistry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class CollectionProxy extends ProxyRegistry {
    public CollectionProxy() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
