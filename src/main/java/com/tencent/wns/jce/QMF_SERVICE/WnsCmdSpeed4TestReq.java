/*
 * JCE struct carrying the list of tested addresses in tag 0.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Body of the speed test report (wns.speed4test).
 */
public final class WnsCmdSpeed4TestReq extends JceStruct {
    /**
     * Prototype list with one WnsReportTestIpInfo, so the reader knows the element type.
     */
    static ArrayList<WnsReportTestIpInfo> cache_test_ip_info = new ArrayList<WnsReportTestIpInfo>();
    static {
        cache_test_ip_info.add(new WnsReportTestIpInfo());
    }

    public ArrayList<WnsReportTestIpInfo> test_ip_info = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // A null list writes nothing for tag 0.
        if (test_ip_info != null) os.write(test_ip_info, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        test_ip_info = (ArrayList<WnsReportTestIpInfo>) is.read(cache_test_ip_info, 0, false);
    }
}
