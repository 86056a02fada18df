/*
 * JCE struct for the push registration body, tags 0 to 4; all fields are optional on read.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Body of the push registration (wns.pushregister).
 */
public final class WnsCmdPushRegisterReq extends JceStruct {
    public boolean pushEnable = false;
    public int pushFlag = 0;
    public short scene = 0;
    public String xiaomiId = "";
    public String huaweiId = "";

    @Override
    public void writeTo(JceOutputStream os) {
        // The boolean, int and short are always written; the two id strings are written only when
        // non-null.
        os.write(pushEnable, 0);
        os.write(pushFlag, 1);
        os.write(scene, 2);
        if (xiaomiId != null) os.write(xiaomiId, 3);
        if (huaweiId != null) os.write(huaweiId, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        pushEnable = is.read(pushEnable, 0, false);
        pushFlag = is.read(pushFlag, 1, false);
        scene = is.read(scene, 2, false);
        // The strings are read by tag, so an absent tag leaves the string empty or null depending
        // on the library default.
        xiaomiId = is.readString(3, false);
        huaweiId = is.readString(4, false);
    }
}
