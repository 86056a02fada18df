package com.tencent.wns.util;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE bytes of one struct (UTF-8 strings), and back. decode returns null for null/empty bytes
 * or bytes that do not parse.
 */
public class JceCodec {
    public static byte[] encode(JceStruct struct) {
        if (struct == null) {
            return null;
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("UTF-8");
        struct.writeTo(os);
        return os.toByteArray();
    }

    public static <T extends JceStruct> T decode(Class<T> type, byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            T struct = type.newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("UTF-8");
            struct.readFrom(is);
            return struct;
        } catch (Exception e) {
            return null;
        }
    }
}
