/*
 * JCE struct for a sign-in token (Type, Key and ext_key in tags 0 to 2). It can serialize itself
 * to a standalone byte array.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in token carried with a request: Type (192 QQ, 224 WeChat), Key (the ticket bytes) and
 * ext_key (1 = OpenID).
 */
public final class QmfTokenInfo extends JceStruct {
    /**
     * Sample entry that gives the reader the Integer-to-byte[] types of ext_key.
     */
    static Map<Integer, byte[]> cache_ext_key = new HashMap<Integer, byte[]>();
    static {
        cache_ext_key.put(0, new byte[0]);
    }

    public int Type = 0;
    public byte[] Key = null;
    public Map<Integer, byte[]> ext_key = null;

    /**
     * Serializes this struct alone through a new stream and returns the encoded bytes.
     */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(Type, 0);
        // A null Key or ext_key is skipped, while Type is always written.
        if (Key != null) os.write(Key, 1);
        if (ext_key != null) os.write(ext_key, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        Type = is.read(Type, 0, false);
        Key = is.read(new byte[0], 1, false);
        ext_key = (Map<Integer, byte[]>) is.read(cache_ext_key, 2, false);
    }
}
