// Stand-in for the QZone video player proxy library (not available): turns a player URL into the one to use.
package com.tencent.mobileqq.qzoneplayer.proxy;

public abstract class UrlConverter {
    public abstract String convertUrl(String url);
}
