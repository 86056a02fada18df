package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One token of a token reply: type (193 = access token), the token bytes and its lifetime in
 * seconds.
 */
public final class TokenInfo extends JceStruct {
    public int type = 0;
    public byte[] token = null;
    public int expire_in = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type, 0);
        if (token != null) os.write(token, 1);
        os.write(expire_in, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        type = is.read(type, 0, false);
        token = is.read(new byte[0], 1, false);
        expire_in = is.read(expire_in, 2, false);
    }
}
