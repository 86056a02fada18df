/*
 * Computes the CRC-32 of a byte array as an unsigned value in a long, with 0 for null.
 */
package com.tencent.component.utils;

import java.util.zip.CRC32;

public final class Checksum {
    private Checksum() {
    }

    /** The CRC-32 of data (0 for null). */
    public static long calculate(byte[] data) {
        if (data == null)
            return 0;
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
