/*
 * Filename filter that accepts only names ending in .lru. NotLruFilter accepts the exact
 * complement, so together the two split any directory listing with no overlap.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FilenameFilter;

final class LruFileFilter
    implements FilenameFilter
{
    LruFileFilter()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean accept(File dir, String name)
    {
        return name.endsWith(".lru");
    }
}
