/*
 * Measures TCP echo round trips to candidate WNS servers and reports whether a faster one than the
 * recent server was found. startTest sets startTime and bestIp/bestPort. It builds the candidate
 * list and schedules a ScoreTestTask on the thread pool. That task calls buildEchoRequest and
 * runTcpTest for each entry, which write latency fields and retCmd into the entry. It then reads
 * bestIp, bestPort and the timeouts from this object and finishes with reportTestResult. startTime
 * goes into every echo request and the report, so startTest must run first.
 */
package com.tencent.wns.speedtest;

import com.tencent.base.os.ThreadPool;
import com.tencent.base.os.info.NetworkState;
import com.tencent.base.os.info.WifiState;
import com.tencent.base.util.IpUtils;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.IpConfig;
import com.tencent.wns.data.protocol.EchoRequest;
import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsSpeedLatencyInfo;
import com.tencent.wns.log.Logger;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.report.ReportParams;
import com.tencent.wns.session.RecentlyServerData;
import com.tencent.wns.session.RecentlyServerManager;
import com.tencent.wns.session.ServerProfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class IpScoreTest {

    /**
     * Set by startTest; encoded into each echo request and sent as report field 9.
     */
    private long startTime = 0;      //测试开始时间

    /**
     * Both in milliseconds and cast to int for the socket. ScoreTestTask starts its search with
     * their sum (50000 ms), so any successful test faster than that can win.
     */
    long connectTimeout = 30000;            //连接超时
    long readTimeout = 20000;               //读取超时

    /**
     * Declared response lengths above this fail with retCmd -1005 before any buffer is allocated.
     */
    private long maxResponseSize = 10 * 1024 * 1024;  //10M
    /**
     * Responses start with an 8-byte header: a 4-byte tag checked by isValidEchoResponse, then the
     * total length read as an int from byte 4.
     */
    private int headerLength = 8;
    private int lengthFieldOffset = 4;
    /**
     * One counter covers the header and body loops together, and it is checked after each read.
     * Reads one to four pass (rounds 0 to 3). The fifth read fails with -1002 even if it returned
     * data.
     */
    private int maxReadRounds = 3;             //最大读取次数

    private int defaultEchoSize = 100 * 1024;
    private int maxEchoSize = 100 * 1024;

    /**
     * Filled from the recent TCP server profile in startTest; they stay "" and 80 when there is no
     * profile. ScoreTestTask treats them as the current server.
     */
    String bestIp = "";
    short bestPort = 80;

    /**
     * Keys recent-server data by network: the APN name on mobile, the BSSID on Wi-Fi, a fixed
     * "ethernet" on wired networks, and null for any other type. An all-zero BSSID string is also
     * mapped to null.
     */
    final String getNetworkKey() {
        String netType = null;
        if (NetworkState.isMobile()) {
            netType = NetworkState.getApnName();
        } else if (NetworkState.isWifi()) {
            netType = WifiState.getBssid();
        } else if (NetworkState.isEthernet()) {
            netType = "ethernet";
        } else {
            Logger.info("ScoreTest", "Network(" + NetworkState.getType() + ") is unkown,so donot save recently IP");
        }
        if ("00:00:00:00:00:00".equals(netType)) {
            return null;
        }
        return netType;
    }

    /**
     * Builds the candidate list and starts the asynchronous test. When there is no network key, it
     * only logs and nothing is tested or reported.
     */
    public void startTest(long startTime) {

        this.startTime = startTime;
        ArrayList<WnsReportTestIpInfo> ipList = new ArrayList<WnsReportTestIpInfo>();

        //每种类型只取第一个配置地址
        List<IpConfig> config = ConfigManager.getInstance().getServerConfig().getIpList();
        // Indexed by IpConfig.type, so only types 0 to 3 are taken. The first address of each type
        // wins, and later entries of the same type are skipped.
        boolean[] netTypeFlag = {false, false, false, false};
        for (IpConfig item : config) {
            if (item.type < netTypeFlag.length && !netTypeFlag[item.type]) {
                netTypeFlag[item.type] = true;
                WnsReportTestIpInfo address = new WnsReportTestIpInfo();
                address.setRetCmd((short) 0);
                // IPs are stored as ints from IpUtils; runTcpTest and ScoreTestTask convert them
                // back with the same helper class.
                address.setIp(IpUtils.bytesToInt(IpUtils.ipToBytes(item.getIp())));
                address.setPort((short) item.getPort());
                // Starts every latency at zero, so stages a failed test never reached add nothing
                // to its total.
                address.latencyInfo = new WnsSpeedLatencyInfo(0, 0, 0, 0);
                ipList.add(address);
            }
        }

        String savedNet = getNetworkKey();
        if (savedNet == null) {
            Logger.error("ScoreTest", "get RecentlyServerProfile key == null!!!");
        } else {
            Logger.info("ScoreTest", "get RecentlyServerProfile key = " + savedNet);
            RecentlyServerData recentlyServerData = RecentlyServerManager.getInstance().getServerData(savedNet);
            ServerProfile profile = null;
            if (recentlyServerData != null) {
                profile = recentlyServerData.getRecentlyTcpServerProfile();
            }

            if (profile != null) {
                bestIp = profile.getServerIP();
                int best = IpUtils.bytesToInt(IpUtils.ipToBytes(bestIp));
                bestPort = (short) profile.getServerPort();
                boolean isSave = false;
                for (WnsReportTestIpInfo item : ipList) {
                    if (item != null && item.ip == best) {
                        isSave = true;
                        break;
                    }
                }
                if (!isSave) {
                    WnsReportTestIpInfo address = new WnsReportTestIpInfo();
                    address.setRetCmd((short) 0);
                    address.setIp(best);
                    address.setPort(bestPort);
                    address.latencyInfo = new WnsSpeedLatencyInfo(0, 0, 0, 0);
                    ipList.add(address);
                }
            }

            // The task gets this same list and writes results into its entries.
            Runnable task = new ScoreTestTask(this, ipList);
            ThreadPool.getInstance().execute(task);
        }

    }

    /**
     * Connects, sends the request, reads the 8-byte header, then reads up to the full length it
     * declares. Along the way it records connect, upstream, accept and downstream times in
     * address.latencyInfo. Success sets retCmd 1 and returns true. Every failure returns false
     * with a retCmd code.
     */
    boolean runTcpTest(WnsReportTestIpInfo address, byte[] request) {
        Socket socket = new Socket();
        InputStream is = null;
        OutputStream os = null;
        // Records the current stage so setFailureCode can map a socket or IO error to connect,
        // write or read.
        SpeedTest.TestState testState = SpeedTest.TestState.UNKNOW;
        try {
            if (request == null)
                return false;

            InetSocketAddress socketAddress = null;
            String ipstr = IpUtils.bytesToIp(IpUtils.intToBytes(address.ip));
            Logger.info("ScoreTest", "score test IP = " + ipstr + " port = " + address.port);

            long start = System.currentTimeMillis();
            // An ip of 0 means the entry is resolved by its domain through DNS. Otherwise the IP
            // must pass the dotted-quad check, or the method returns false with retCmd unchanged.
            if (address.ip != 0) {
                if (!isIpv4Address(ipstr)) {
                    return false;
                }
                socketAddress = new InetSocketAddress(InetAddress.getByAddress(IpUtils.intToBytes(address.ip)), address.port);
            } else {
                socketAddress = new InetSocketAddress(InetAddress.getByName(address.domain), address.port);
            }

            testState = SpeedTest.TestState.CONNECT;
            socket.connect(socketAddress, (int) connectTimeout);

            //计算connect耗时
            address.latencyInfo.conect = System.currentTimeMillis() - start;

            // From here on, each blocking read that waits more than 20 s throws
            // SocketTimeoutException, which becomes -1003.
            socket.setSoTimeout((int) readTimeout);
            os = socket.getOutputStream();

            testState = SpeedTest.TestState.WRITE;

            long wstart = System.currentTimeMillis();
            os.write(request);
            os.flush();
            // Covers only write and flush, that is, handing the bytes to the socket.
            address.latencyInfo.upstream = System.currentTimeMillis() - wstart;

            byte[] header = new byte[headerLength];
            is = socket.getInputStream();

            int offset = 0;
            int rounds = 0;
            int recvSize = 0;

            // A single start time serves both accept (first header read) and downstream (whole
            // response), so accept is never larger than downstream.
            long rstart = System.currentTimeMillis();

            while (true) {
                testState = SpeedTest.TestState.READ;
                // A read may return fewer bytes than asked, so offset accumulates until all 8
                // header bytes are in.
                recvSize = is.read(header, offset, headerLength - offset);
                //计算accept耗时
                address.latencyInfo.accepy = System.currentTimeMillis() - rstart;

                // End of stream (-1) or too many rounds counts as a read failure.
                if (recvSize < 0 || rounds > maxReadRounds) {
                    Logger.error("ScoreTest", "handleRead read package length = " + recvSize);
                    address.setRetCmd((short) -1002);
                    return false;
                }
                rounds++;
                offset += recvSize;
                if (offset >= headerLength) {
                    break;
                }
            }

            if (!isValidEchoResponse(header)) {
                address.setRetCmd((short) -1002);
                return false;
            }

            int responseLength = 0;
            // The length covers the whole response, header included. The header is copied into the
            // front of data, so a length of 1008 leaves 1000 body bytes to read.
            responseLength = IpUtils.readInt(header, lengthFieldOffset);
            if (responseLength > maxResponseSize) {
                address.setRetCmd((short) -1005);
                return false;
            }

            // A declared length below 8 makes the copy throw, and a negative length makes the
            // allocation throw. The generic Exception handler turns either into retCmd 0.
            byte[] data = new byte[responseLength];
            System.arraycopy(header, 0, data, 0, offset);

            while (true) {
                // Body reads continue at the offset where the header ended.
                recvSize = is.read(data, offset, responseLength - offset);

                if (recvSize < 0 || rounds > maxReadRounds) {
                    Logger.error("ScoreTest", "handleRead read package length = " + recvSize);
                    address.setRetCmd((short) -1002);
                    return false;
                }

                rounds++;
                offset += recvSize;
                if (offset >= responseLength) {
                    break;
                }
            }

            //计算downstream
            address.latencyInfo.downstram = System.currentTimeMillis() - rstart;
            // ScoreTestTask counts only retCmd 1 as a usable result.
            address.setRetCmd((short) 1);

            // Setting socket to null stops the finally block from closing it a second time.
            if (socket != null) {
                socket.close();
                socket = null;
            }

            return true;

        } catch (UnknownHostException e) {
            // Only reachable for domain entries or address building; the code means DNS failure.
            address.setRetCmd((short) -1007); //域名解析失败
            Logger.info("ScoreTest", "IP:" + IpUtils.bytesToIp(IpUtils.intToBytes(address.ip)) + " port = " + address.port, e);
            return false;
        } catch (SocketTimeoutException e) {
            // A timeout at any stage, including connect, gives -1003, the same code as a connect
            // failure.
            address.setRetCmd((short) -1003);
            Logger.info("ScoreTest", "IP:" + IpUtils.bytesToIp(IpUtils.intToBytes(address.ip)) + " port = " + address.port, e);
            return false;
        } catch (SocketException e) {
            setFailureCode(address, testState);
            Logger.info("ScoreTest", "IP:" + IpUtils.bytesToIp(IpUtils.intToBytes(address.ip)) + " port = " + address.port, e);
            return false;

        } catch (IOException e) {
            setFailureCode(address, testState);
            Logger.info("ScoreTest", "IP:" + IpUtils.bytesToIp(IpUtils.intToBytes(address.ip)) + " port = " + address.port, e);
            return false;
        } catch (Exception e) {
            // Any other exception gives 0, which is also the code of an untested entry.
            address.setRetCmd((short) 0);
            Logger.info("ScoreTest", "IP:" + IpUtils.bytesToIp(IpUtils.intToBytes(address.ip)) + " port = " + address.port, e);
            return false;
        } catch (OutOfMemoryError e) {
            // Can come from allocating a response buffer of up to 10 MiB; it is reported as a read
            // failure.
            address.setRetCmd((short) -1002);
            Logger.info("ScoreTest", "IP:" + IpUtils.bytesToIp(IpUtils.intToBytes(address.ip)) + " port = " + address.port, e);
            return false;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    Logger.info("ScoreTest", "close socket fail", e);
                }
            }
        }
    }

    /**
     * The request size comes from the config key IPScoreEchoRequestSize, defaulting to 1000.
     * ScoreTestTask builds a fresh request for each address.
     */
    final byte[] buildEchoRequest() {
        int length = (int) ConfigManager.getInstance().getWnsConfig().getLong("IPScoreEchoRequestSize", 1000L);
        byte[] request = new EchoRequest(startTime, length).encode(0, true);
        return request;
    }

    public boolean isIpv4Address(String sip) {
        String ipAddressRegEx = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
        return sip.matches(ipAddressRegEx);
    }

    /**
     * Decodes the first four bytes with the default charset and uppercases them. It requires "WNS"
     * followed by a zero byte, so "wns" in lowercase also passes. A null array gives false.
     */
    private boolean isValidEchoResponse(byte[] response) {

        String prefix = null;
        if (response != null) {
            prefix = new String(response).substring(0, 4).toUpperCase();
        }

        boolean isValidEchoResponse = false;
        if (response != null && prefix.charAt(0) == 'W' && prefix.charAt(1) == 'N'
            && prefix.charAt(2) == 'S' && prefix.charAt(3) == 0) {
            isValidEchoResponse = true;
        }

        return isValidEchoResponse;
    }

    /**
     * Maps the stage that failed to a code: CONNECT -1003, WRITE -1001, READ -1002, and 0 for
     * anything else.
     */
    private void setFailureCode(WnsReportTestIpInfo address, SpeedTest.TestState testState) {

        switch (testState) {
        case CONNECT: {
            address.setRetCmd((short) -1003);
            break;
        }
        case WRITE: {
            address.setRetCmd((short) -1001);
            break;
        }
        case READ: {
            address.setRetCmd((short) -1002);
            break;
        }
        default: {
            address.setRetCmd((short) 0);
            break;
        }
        }
    }

    /**
     * Result code 571 means the recent server was replaced and 0 means it was not. The params are
     * queued, flushed and uploaded at once, in that order.
     */
    void reportTestResult(boolean isSave, String info) {
        //	返回结果 0未更新 571数据有变化

        int resultCode = isSave ? 1 + 570 : 0;

        ReportParams params = ConnectionManager.getInstance().newParams();
        String serviceName = "wns.internal.iptest";
        params.set(10, serviceName);
        params.set(15, bestIp);
        params.set(16, bestPort);
        params.set(9, startTime);
        params.set(11, resultCode);
        params.set(17, info);

        ConnectionManager.getInstance().report(params);
        ConnectionManager.getInstance().flush();
        ConnectionManager.getInstance().upload();
    }
}
