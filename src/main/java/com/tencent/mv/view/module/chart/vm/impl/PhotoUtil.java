/*
 * Picks one URL from a photo's URL lookup: key 11 first, otherwise the key given by the caller. A
 * null photo, or both keys being absent, gives null.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

public class PhotoUtil {
    public static PhotoURL getUrl(Photo photo, int scale) {
        if (null == photo) {
            return null;
        }
        // Prefer size 11, fall back to the requested size
        PhotoURL url = photo.urls.get(11);
        if (url == null) {
            url = photo.urls.get(scale);
        }
        return url;
    }
}
