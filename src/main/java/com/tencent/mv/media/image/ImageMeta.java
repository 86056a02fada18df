/*
 * Plain holder for one cached image's details: key, byte size, hit count, MIME type and pixel
 * width and height. Size and hits start at zero.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ImageMeta
{
    public String key = "";
    public int size = 0;
    public int hits = 0;
    public String mimeType;
    public int width;
    public int height;
    final ImageLoader cache;

    ImageMeta(ImageLoader imageLoader)
    {
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
