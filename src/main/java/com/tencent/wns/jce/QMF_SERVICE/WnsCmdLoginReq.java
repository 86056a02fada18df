package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Body of the sign-in commands (wns.login, wns.register): the account (open id, uin or device id),
 * the login type, the credential bytes (OAuth token or ticket) and the app id.
 */
public final class WnsCmdLoginReq extends JceStruct {
    public String account = "";
    public int loginType = 0;
    public byte[] token = null;
    public int appId = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        if (account != null) os.write(account, 0);
        os.write(loginType, 1);
        if (token != null) os.write(token, 2);
        os.write(appId, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        account = is.readString(0, false);
        loginType = is.read(loginType, 1, false);
        token = is.read(new byte[0], 2, false);
        appId = is.read(appId, 3, false);
    }
}
