/*
 * JCE struct holding four long times in tags 0 to 3, in declaration order.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Phase times of one speed test, in ms: connect, upstream, first reply byte, whole reply.
 */
public final class WnsSpeedLatencyInfo extends JceStruct {
    public long conect = 0;
    public long upstream = 0;
    public long accepy = 0;
    public long downstram = 0;

    public WnsSpeedLatencyInfo() {
    }

    /**
     * Arguments follow tag order 0 to 3.
     */
    public WnsSpeedLatencyInfo(long conect, long upstream, long accepy, long downstram) {
        this.conect = conect;
        this.upstream = upstream;
        this.accepy = accepy;
        this.downstram = downstram;
    }

    public long getConect() {
        return conect;
    }

    public long getUpstream() {
        return upstream;
    }

    public long getDownstram() {
        return downstram;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // All four values are always written; an unset time is sent as 0.
        os.write(conect, 0);
        os.write(upstream, 1);
        os.write(accepy, 2);
        os.write(downstram, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        conect = is.read(conect, 0, false);
        upstream = is.read(upstream, 1, false);
        accepy = is.read(accepy, 2, false);
        downstram = is.read(downstram, 3, false);
    }
}
