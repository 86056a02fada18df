// Stand-in for the QZone video player proxy library (not available): which bytes of a source to read (length -1: to the end).
package com.tencent.mobileqq.qzoneplayer.datasource;

import android.net.Uri;

public class DataSpec {
    public final Uri uri;
    public final long absoluteStreamPosition;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
