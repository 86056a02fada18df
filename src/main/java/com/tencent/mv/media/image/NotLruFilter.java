/*
 * Filename filter that accepts every name not ending in .lru, the exact complement of
 * LruFileFilter. The suffix match is case-sensitive, so a name ending in .LRU is accepted.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FilenameFilter;

final class NotLruFilter
    implements FilenameFilter
{
    NotLruFilter()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean accept(File dir, String name)
    {
        return !name.endsWith(".lru");
    }
}
