/*
 * Classifies strings as http or https URLs by comparing them with the scheme text through
 * StringCaseUtils.equalsIgnoreCase, after a length check.
 */
package com.tencent.component.utils;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean isUrl(String url) {
        // Null and empty strings return false; otherwise the result is true when either scheme
        // check passes.
        return url != null && url.length() != 0 && (isHttpUrl(url) || isHttpsUrl(url));
    }

    public static boolean isHttpUrl(String url) {
        return (url != null && url.length() > 6 && StringCaseUtils.equalsIgnoreCase(url, "http://"));
    }

    public static boolean isHttpsUrl(String url) {
        return (url != null && url.length() > 7 && StringCaseUtils.equalsIgnoreCase(url, "https://"));
    }

}
