/*
 * Builds image URLs from a numeric id and a requested size, snapping the size to a value in SIZES.
 * It memoizes the default-size URL per id in a static map.
 */
package com.tencent.mv.common.util;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

public class ImageUrlUtils {
    public static final short[] SIZES = {512, 200, 200, 100, 0};

    private static HashMap<Long, String> urlCache = new HashMap<Long, String>(50);

    public ImageUrlUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static String getImageUrl(long id) {
        return buildImageUrl(id, SIZES[1], null);
    }


    public static String buildImageUrl(long id, short size, String updateTime) {
        int realSize = 0;
        // Size 0 maps to SIZES[4]. Sizes 101–200 map to 200 and sizes above 200 map to 512.
        // Anything else, including negative sizes, maps to 100.
        if (size == 0) {
            realSize = SIZES[4];
        } else if (size > 100) {
            if (size <= 200) {
                realSize = SIZES[1];
            } else {
                realSize = SIZES[0];
            }
        } else {
            realSize = SIZES[3];
        }
        String url = String.format("http://203.0.113.71/weshow/%d/%d/%d", id, id, realSize);
        // A non-empty updateTime is appended as the query string.
        return (updateTime == null || updateTime.length() == 0) ? url : String.format(url + "?%s", updateTime);
    }

    public static String getCachedUrl(Long id) {
        String url = urlCache.get(id);
        if (url == null) {
            // Ids of zero or below are cached as an empty string. Entries are never removed, so
            // the map grows with each distinct id.
            if (id > 0) {
                url = getImageUrl(id);
            } else {
                url = "";
            }
            urlCache.put(id, url);
        }
        return url;
    }

}
