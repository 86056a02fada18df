// Stand-in for the QZone video player proxy library (not available): the outcome of one proxied response.
package com.tencent.mobileqq.qzoneplayer.proxy;

enum ProxyStatus {
    OK
}
