/*
 * Maps a result code to user-facing Chinese text. Several codes share one message, and codes not
 * listed fall back by range.
 */
package com.tencent.wns.data;

/**
 * Text shown for WNS and business result codes.
 */
public class WnsErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "成功";
            case -4001:
            case -4002:
            case 1:
            case 1052:
            case 1061:
            case 524:
            case 533:
                return "登录态失效，请重新登录";
            case 528:
                return "服务连接失败";
            case 532:
                return "网络繁忙，请稍后重试";
            case 514:
            case 515:
            case 516:
            case 519:
                return "网络请求超时";
            case 583:
                return "已退出登录";
            case 585:
                return "请重新登录";
            default:
                // Any unlisted code from 1900 through 1999 gets the same re-login text as the
                // listed session codes. For example 1950 gets it and 2000 does not.
                if (code >= 1900 && code < 2000) {
                    return "登录态失效，请重新登录";
                }
                // All other codes have their number appended in parentheses, so code 42 ends with
                // (42).
                return "网络异常，请稍后重试(" + code + ")";
        }
    }
}
