// Stand-in for the QZone video player proxy library (not available): a readable video source.
package com.tencent.mobileqq.qzoneplayer.datasource;

import java.io.IOException;

public interface DataSource {
    /** Opens the source at the spec's position; returns the bytes to come, or -1 if unknown. */
    long open(DataSpec spec) throws IOException;

    /** Returns the bytes read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    /** The whole source's length, or -1 if unknown. */
    long getTotalLength();

    String getContentType();
}
