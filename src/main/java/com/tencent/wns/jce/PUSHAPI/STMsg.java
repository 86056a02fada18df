/*
 * JCE struct for one push: Data in tag 0 and AddTime in tag 1, both optional on read.
 */
package com.tencent.wns.jce.PUSHAPI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One push: its bytes and the server time it was added.
 */
public final class STMsg extends JceStruct {
    public byte[] Data = null;
    public long AddTime = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        if (Data != null) os.write(Data, 0);
        // AddTime is always written, as 0 when unset; Data is written only when it is non-null.
        os.write(AddTime, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The empty array only tells the reader the field type.
        Data = is.read(new byte[0], 0, false);
        AddTime = is.read(AddTime, 1, false);
    }
}
