package com.tencent.wns.util;

import com.qq.taf.jce.JceStruct;

/**
 * JceCodec under its short name, as some callers use it: a(struct) encodes, a(class, bytes) decodes.
 */
public class g {
    public static byte[] a(JceStruct struct) {
        return JceCodec.encode(struct);
    }

    public static <T extends JceStruct> T a(Class<T> type, byte[] data) {
        return JceCodec.decode(type, data);
    }
}
