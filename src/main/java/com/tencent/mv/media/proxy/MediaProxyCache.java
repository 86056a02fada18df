package com.tencent.mv.media.proxy;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;

/**
 * The player's local caching proxy, as the app sees it: the address a media url is played from.
 */
public class MediaProxyCache {
    public String getProxyUrl(String url) {
        return QzonePlayerHelper.getInstance().getProxyUrl(url);
    }
}
