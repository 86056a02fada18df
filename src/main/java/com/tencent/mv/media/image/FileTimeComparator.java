/*
 * Orders cache files oldest first by a timestamp kept per file name in whole seconds, so sorting a
 * file list puts the least recently used first. Times come from the shared
 * ImageLoader.lruTimestamps map. A name not yet in the map is filled in from the file's
 * last-modified time and stored, so sorting also fills the map.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator
    implements Comparator
{
    FileTimeComparator()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareFiles((File)lhs, (File)rhs);
    }

    public int compareFiles(File lhsFile, File rhsFile)
    {
        String lhsName = lhsFile.getName();
        Integer lhsTime = ImageLoader.lruTimestamps.get(lhsName);
        if (lhsTime == null)
        {
            // lastModified is in milliseconds and the map keeps whole seconds as an int, so 5,999
            // ms becomes 5. A file that does not exist reports 0, so it sorts first.
            lhsTime = Integer.valueOf((int)(lhsFile.lastModified() / 1000L));
            ImageLoader.lruTimestamps.put(lhsName, lhsTime);
        }
        String rhsName = rhsFile.getName();
        Integer rhsTime = ImageLoader.lruTimestamps.get(rhsName);
        if (rhsTime == null)
        {
            rhsTime = Integer.valueOf((int)(rhsFile.lastModified() / 1000L));
            ImageLoader.lruTimestamps.put(rhsName, rhsTime);
        }
        // An explicit comparison rather than subtraction keeps the sign right for any pair of
        // ints.
        return lhsTime.intValue() > rhsTime.intValue() ? 1 : lhsTime.intValue() < rhsTime.intValue() ? -1 : 0;
    }
}
