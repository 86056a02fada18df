package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply of the sign-in commands: the uin, the account id the server keeps (the anonymous id for
 * wns.register), the B2 / B2Gt tickets and the business buffer of a sign-in (the app's user profile).
 */
public final class WnsCmdLoginRsp extends JceStruct {
    public long uin = 0;
    public String uid = "";
    public byte[] b2 = null;
    public byte[] b2gt = null;
    public byte[] busiBuff = null;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (uid != null) os.write(uid, 1);
        if (b2 != null) os.write(b2, 2);
        if (b2gt != null) os.write(b2gt, 3);
        if (busiBuff != null) os.write(busiBuff, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        uid = is.readString(1, false);
        b2 = is.read(new byte[0], 2, false);
        b2gt = is.read(new byte[0], 3, false);
        busiBuff = is.read(new byte[0], 4, false);
    }
}
