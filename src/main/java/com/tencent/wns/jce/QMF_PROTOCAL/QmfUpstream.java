package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Body of a request frame: the sequence number the reply echoes, the account, the command, the
 * business bytes, the sign-in token and the retry marks.
 */
public final class QmfUpstream extends JceStruct {
    static QmfTokenInfo cache_Token = new QmfTokenInfo();
    static RetryInfo cache_Retry = new RetryInfo();

    public int Seq = 0;
    public long Uin = 0;
    public String ServiceCmd = "";
    public byte[] BusiBuff = null;
    public QmfTokenInfo Token = null;
    public RetryInfo Retry = null;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(Seq, 0);
        os.write(Uin, 1);
        if (ServiceCmd != null) os.write(ServiceCmd, 2);
        if (BusiBuff != null) os.write(BusiBuff, 3);
        if (Token != null) os.write(Token, 4);
        if (Retry != null) os.write(Retry, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        Seq = is.read(Seq, 0, false);
        Uin = is.read(Uin, 1, false);
        ServiceCmd = is.readString(2, false);
        BusiBuff = is.read(new byte[0], 3, false);
        Token = (QmfTokenInfo) is.read(cache_Token, 4, false);
        Retry = (RetryInfo) is.read(cache_Retry, 5, false);
    }
}
