package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest first by a timestamp in whole seconds, taken from lruTimestamps when one is
 * present.
 */
final class FileTimeComparator
    implements Comparator
{
    FileTimeComparator()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2)
    {
        return compareFiles((File)paramObject1, (File)paramObject2);
    }

    public int compareFiles(File paramFile1, File paramFile2)
    {
        String str = paramFile1.getName();
        Integer localInteger = ImageLoader.lruTimestamps.get(str);
        // On a miss, lastModified is read once and stored, so later sorts reuse it even if the
        // file changes on disk.
        if (localInteger == null)
        {
            // Milliseconds divided by 1000, e.g. 5,500 ms becomes 5 s. Files changed within the
            // same second compare equal.
            localInteger = Integer.valueOf((int)(paramFile1.lastModified() / 1000L));
            ImageLoader.lruTimestamps.put(str, localInteger);
        }
        String str2 = paramFile2.getName();
        Integer localInteger2 = ImageLoader.lruTimestamps.get(str2);
        if (localInteger2 == null)
        {
            localInteger2 = Integer.valueOf((int)(paramFile2.lastModified() / 1000L));
            ImageLoader.lruTimestamps.put(str2, localInteger2);
        }
        // Explicit comparisons are used, not subtraction, so the result never overflows.
        return localInteger.intValue() > localInteger2.intValue() ? 1 : localInteger.intValue() < localInteger2.intValue() ? -1 : 0;
    }
}
