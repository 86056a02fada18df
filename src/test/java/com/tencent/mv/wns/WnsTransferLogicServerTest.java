/*
 * Starts a local server on a free port whose backend decodes each request's payload. The backend
 * records the command and whether the payload carries a GetChartsListReq, then answers with a
 * GetChartsListRsp whose hasMore is 1. setUp also makes binding WnsMain return the service's own
 * binder, so the client reaches the service in-process. Each test points the client at a port
 * through useServer and sends one request through WnsTransferLogic with send, which pumps the main
 * looper until the callback records a result or 20 seconds pass. The second test listens instead
 * on a raw socket that reads a few bytes and hangs up, and expects SessionManager.ERR_CONNECTION.
 */
package com.tencent.mv.wns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.qq.jce.wup.UniPacket;
import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.chart.request.GetChartsListRequest;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.global.TinResultCallback;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.service.WnsMain;
import com.tencent.wns.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import GARNERIX.CommonInfo;
import GARNERIX.GetChartsListReq;
import GARNERIX.GetChartsListRsp;

/**
 * A request sent from WnsTransferLogic goes through the WNS client, the binder, the service and
 * the session to the WNS server stand-in over a real socket, and its reply comes back to the
 * request's TinResultCallback.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class WnsTransferLogicServerTest {
    WnsStubServer server;
    ServerSocket raw;
    /**
     * Shared with the server's threads: seen gets "command|payload-check" strings from the
     * backend, and results gets what the callback received, an ErrorInfo or an Integer code. add
     * throws once ten entries are waiting.
     */
    final BlockingQueue<String> seen = new ArrayBlockingQueue<String>(10);
    final BlockingQueue<Object> results = new ArrayBlockingQueue<Object>(10);

    @Before
    public void setUp() throws Exception {
        // A logging host that drops every message and has no report session.
        AppGlobals.initialize(RuntimeEnvironment.getApplication(), new HostInterface() {
            public void logDebug(String string) {
            }

            public void logInfo(String tag, String message) {
            }

            public void logError(String tag, String message) {
            }

            public int getLogLevel() {
                return 0;
            }

            public ReportSession getReportSession() {
                return null;
            }
        });
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which getPort reports.
        server = WnsStubServer.start(0, new Backend() {
            @Override
            public Reply handle(String command, long uin, byte[] busiBuff) {
                UniPacket in = new UniPacket();
                // Decoded and encoded with the same utf8 name on both the request and reply sides.
                in.setEncodeName("utf8");
                in.decode(busiBuff);
                // The chart request records "MVService.Feed.noauth.GetChartsList|true", the value
                // the first test expects.
                seen.add(command + "|" + (in.get("GetChartsList") instanceof GetChartsListReq));
                GetChartsListRsp rsp = new GetChartsListRsp();
                rsp.commonInfo = new CommonInfo();
                // hasMore 1 is the value replyReachesTheRequest reads back from the decoded
                // response.
                rsp.commonInfo.hasMore = 1;
                UniPacket out = new UniPacket();
                out.setEncodeName("utf8");
                out.put("GetChartsList", rsp);
                Reply reply = new Reply();
                reply.busiBuff = out.encode();
                return reply;
            }
        });
        // The system's part: bindService of WnsMain gets the service's binder.
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        // From here any bindService call for WnsMain receives this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WnsMain.class), binder);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // raw exists only in the closing test; closing it makes accept throw, which ends that
        // listener thread's loop.
        if (raw != null) raw.close();
    }

    private void useServer(int port) {
        // The holder's shared client is configured, then started against the given port.
        WnsClient client = WnsClientHolder.getInstance().getWnsClient();
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + port + "\",\"default\":\"127.0.0.1:" + port + "\"}");
        client.startService();
    }

    private Object send() throws InterruptedException {
        GetChartsListRequest request = new GetChartsListRequest(1L);
        request.setCallback(new TinResultCallback() {
            public void onError(int code, String message) {
                // Errors are recorded as boxed codes and successes as ErrorInfo objects, so the
                // tests tell them apart by type.
                results.add(Integer.valueOf(code));
            }

            public void onResponse(ErrorInfo errorInfo) {
                results.add(errorInfo);
            }
        });
        WnsTransferLogic.getInstance().accept(request);
        // Idles the main looper every 20 ms so that callbacks posted there run. The loop returns
        // the first result, or null after 20 seconds without one.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object r = results.poll();
            if (r != null) return r;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void replyReachesTheRequest() throws Exception {
        useServer(server.getPort());
        Object r = send();
        assertTrue(String.valueOf(r), r instanceof ErrorInfo);
        // Polled after send returned a result, so the backend has already added its entry.
        assertEquals("MVService.Feed.noauth.GetChartsList|true", seen.poll());
        ErrorInfo info = (ErrorInfo) r;
        assertEquals(0, info.getResultCode());
        assertTrue(info.isSuccess());
        assertEquals(1, ((GetChartsListRsp) info.getBusiRsp()).commonInfo.hasMore);
    }

    @Test
    public void serverClosingTheConnectionGivesTheSessionError() throws Exception {
        // Listens on loopback only, with a backlog of 5, on a port the system picks.
        raw = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread() {
            public void run() {
                try {
                    while (true) {
                        Socket s = raw.accept();
                        InputStream in = s.getInputStream();
                        // Reading up to 8 bytes blocks until the client sends something, so the
                        // close comes only after the request has started.
                        in.read(new byte[8]);
                        s.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }.start();
        useServer(raw.getLocalPort());
        Object r = send();
        assertNotNull(r);
        // The dropped connection reaches onError as the session's connection error code rather
        // than as a reply.
        assertEquals(Integer.valueOf(SessionManager.ERR_CONNECTION), r);
    }
}
