/*
 * JCE struct for a request's retry marks in tags 0 to 2; all three fields are always written.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Retry marks of a request: Flag, RetryCount so far and the PkgId of the first attempt.
 */
public final class RetryInfo extends JceStruct {
    public short Flag = 0;
    public short RetryCount = 0;
    public long PkgId = 0;

    public RetryInfo() {
    }

    /**
     * Takes shorts, so int counts must be cast down before calling.
     */
    public RetryInfo(short flag, short retryCount, long pkgId) {
        Flag = flag;
        RetryCount = retryCount;
        PkgId = pkgId;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Every field is written even when zero, so the receiver always sees all three tags.
        os.write(Flag, 0);
        os.write(RetryCount, 1);
        os.write(PkgId, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        Flag = is.read(Flag, 0, false);
        RetryCount = is.read(RetryCount, 1, false);
        PkgId = is.read(PkgId, 2, false);
    }
}
