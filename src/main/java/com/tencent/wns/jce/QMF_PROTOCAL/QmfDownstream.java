/*
 * JCE struct for reply and push bodies, tags 0 to 7. writeTo and readFrom must keep the same tag
 * for each field. Every field is optional on read, so a missing tag leaves the passed default.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of a reply or push frame. WnsCode is the WNS-level result (0 = done), BizCode the
 * business result, BusiBuff the business bytes.
 */
public final class QmfDownstream extends JceStruct {
    /**
     * Sample entry that tells the reader the key and value types of Extra.
     */
    static Map<String, String> cache_Extra = new HashMap<String, String>();
    static {
        cache_Extra.put("", "");
    }

    public int Seq = 0;
    public long Uin = 0;
    public String ServiceCmd = "";
    public int WnsCode = 0;
    public String WnsErrorMsg = "";
    public int BizCode = 0;
    public byte[] BusiBuff = null;
    public Map<String, String> Extra = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // Tag numbers fix the wire layout: reordering or renumbering breaks decoding by the other
        // side.
        os.write(Seq, 0);
        os.write(Uin, 1);
        // Null strings, byte arrays and maps are skipped, while ints and longs are always written.
        if (ServiceCmd != null) os.write(ServiceCmd, 2);
        os.write(WnsCode, 3);
        if (WnsErrorMsg != null) os.write(WnsErrorMsg, 4);
        os.write(BizCode, 5);
        if (BusiBuff != null) os.write(BusiBuff, 6);
        if (Extra != null) os.write(Extra, 7);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        Seq = is.read(Seq, 0, false);
        Uin = is.read(Uin, 1, false);
        ServiceCmd = is.readString(2, false);
        WnsCode = is.read(WnsCode, 3, false);
        WnsErrorMsg = is.readString(4, false);
        BizCode = is.read(BizCode, 5, false);
        BusiBuff = is.read(new byte[0], 6, false);
        // The cast is unchecked; the map's types come from the cache_Extra sample.
        Extra = (Map<String, String>) is.read(cache_Extra, 7, false);
    }
}
