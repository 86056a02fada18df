/*
 * Hands every URL the player converts to the shared TinAppInitializer.proxyCache and returns the
 * proxy URL it gives.
 */
package com.tencent.mv.common;

import com.tencent.mobileqq.qzoneplayer.proxy.UrlConverter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class ProxyUrlProvider extends UrlConverter {
    ProxyUrlProvider() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public String convertUrl(String url) {
        return TinAppInitializer.proxyCache.getProxyUrl(url);
    }
}
