package com.tencent.wns.speedtest;

import com.tencent.base.os.ThreadPool;
import com.tencent.base.util.IpUtils;
import com.tencent.wns.config.IpConfig;
import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsSpeedLatencyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Speed test of the configured targets: each gets the TCP echo test of IpScoreTest and the
 * results are reported to the server under the uin.
 */
public class SpeedTest {
    /** Phase a TCP test failed in. */
    public enum TestState {
        UNKNOW, CONNECT, WRITE, READ
    }

    private static final SpeedTest instance = new SpeedTest();
    final String logTag = "SpeedTest";
    volatile int gsmSignalStrength;

    public static SpeedTest getInstance() {
        return instance;
    }

    public void startTest(long uin, List<IpConfig> targets) {
        ArrayList<WnsReportTestIpInfo> ipList = new ArrayList<WnsReportTestIpInfo>();
        for (IpConfig target : targets) {
            WnsReportTestIpInfo info = new WnsReportTestIpInfo();
            info.setRetCmd((short) 0);
            info.setIp(IpUtils.bytesToInt(IpUtils.ipToBytes(target.getIp())));
            info.setPort((short) target.getPort());
            info.latencyInfo = new WnsSpeedLatencyInfo(0, 0, 0, 0);
            ipList.add(info);
        }
        if (!ipList.isEmpty()) {
            ThreadPool.getInstance().execute(new SpeedTestTask(this, ipList, uin));
        }
    }

    boolean runTcpTest(WnsReportTestIpInfo info) {
        IpScoreTest test = new IpScoreTest();
        return test.runTcpTest(info, test.buildEchoRequest());
    }
}
