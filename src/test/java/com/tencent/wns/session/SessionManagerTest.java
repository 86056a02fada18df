/*
 * Exercises the SessionManager singleton directly, without the service or binder. setUp points it
 * at a WnsStubServer on a free loopback port, whose backend answers every command with business
 * code 7 and a "command/uin/body" echo. Tests check a request's reply, sign-in, token and push
 * delivery, and carrier-based server choice. They also check the error codes when the peer is a
 * raw ServerSocket that stays silent, hangs up or is gone. Collect turns ProtocolCallback results
 * into a queue and moves Robolectric's clock while waiting; tearDown closes the sockets and clears
 * the singleton's callbacks.
 */
package com.tencent.wns.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qq.taf.jce.JceInputStream;
import com.tencent.base.AppGlobals;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolPacket;
import com.tencent.wns.data.protocol.ProtocolRequest;
import com.tencent.wns.jce.PUSHAPI.PushRsp;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetTokenRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The session against the WNS server stand-in over a real socket on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SessionManagerTest {

    /**
     * One callback outcome: on success, code is the business code and rsp the response object; on
     * error, code is the error code and rsp the message.
     */
    static final class Result {
        final int code;
        final Object rsp;
        final boolean error;

        Result(int code, Object rsp, boolean error) {
            this.code = code;
            this.rsp = rsp;
            this.error = error;
        }
    }

    /**
     * onDataReceived is ignored, so only onSuccess and onError reach the queue.
     */
    static final class Collect implements ProtocolCallback {
        final BlockingQueue<Result> results = new ArrayBlockingQueue<Result>(10);

        @Override
        public void onSuccess(long uin, int code, Object rsp, boolean fromServer) {
            results.add(new Result(code, rsp, false));
        }

        @Override
        public void onDataReceived(long uin, boolean fromServer, byte[] data) {
        }

        @Override
        public void onError(long uin, int err, String msg) {
            results.add(new Result(err, msg, true));
        }

        /** Waits in real time while moving Robolectric's clock along, so the session's timers run. */
        Result next(long seconds) throws InterruptedException {
            // seconds * 10 rounds of a 100 ms poll: next(10) waits up to about 10 s of real time
            // and moves Robolectric's clock 10 s in all, 100 ms after each empty poll.
            for (long i = 0; i < seconds * 10; i++) {
                Result r = results.poll(100, TimeUnit.MILLISECONDS);
                if (r != null) return r;
                // For example, the 1500 ms request timeout in silentServerGivesTimeout needs at
                // least 15 empty polls before it can fire.
                ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            }
            return null;
        }
    }

    WnsStubServer server;
    ServerSocket raw;
    SessionManager manager;

    @Before
    public void setUp() throws Exception {
        // Only the application context is set here, unlike the full host setup in the client test.
        AppGlobals.initContext(RuntimeEnvironment.getApplication());
        server = WnsStubServer.start(0, new Backend() {
            @Override
            public Reply handle(String command, long uin, byte[] busiBuff) {
                Reply reply = new Reply();
                // Fixed business code 7 and a body of "command/uin/body", e.g.
                // "MVService.Feed.GetChartsList/12345/hello", which the first test expects.
                reply.bizCode = 7;
                reply.busiBuff = (command + "/" + uin + "/" + new String(busiBuff)).getBytes();
                return reply;
            }
        });
        manager = SessionManager.getInstance();
        // Every entry, including the mobile carrier one, names the stub server's port, so the
        // session connects to it whichever network type is detected.
        manager.setServerUrl("{\"mobile\":{\"cmcc\":\"127.0.0.1:" + server.getPort() + ":8080\"},\"wifi\":\"127.0.0.1:"
                + server.getPort() + ":8080\",\"default\":\"127.0.0.1:" + server.getPort() + ":8080\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // raw is set only by the silent and hang-up tests; closing it makes the pending accept
        // throw, which ends their accept threads.
        if (raw != null) raw.close();
        // The manager is a singleton, so callbacks set by one test would otherwise remain for the
        // next.
        manager.serviceCallback = null;
        manager.pushListener = null;
    }

    @Test
    public void requestReachesServerAndReplyComesBack() throws Exception {
        Collect cb = new Collect();
        // Timeout 5000 ms; the reply is expected as onSuccess, with the backend's code 7 and the
        // downstream packet as the response.
        manager.sendData(12345L, "hello".getBytes(), "MVService.Feed.GetChartsList", false, true, 1, 5000, null, (byte) 0, cb);
        Result r = cb.next(10);
        assertNotNull(r);
        assertEquals(7, r.code);
        QmfDownstream down = (QmfDownstream) r.rsp;
        assertEquals(0, down.WnsCode);
        assertArrayEquals("MVService.Feed.GetChartsList/12345/hello".getBytes(), down.BusiBuff);
        // isOpened must report true once the exchange has succeeded.
        assertTrue(manager.isOpened());
    }

    @Test
    public void signInTokenAndPushGoThroughTheSession() throws Exception {
        final BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(10);
        // Only onTicketReceived and onDrivePush feed events, and both share one queue, so the
        // ticket is taken first and the push after it; this test waits with plain timed polls and
        // does not move the clock.
        manager.serviceCallback = new SessionManager.ServiceCallback() {
            public void sendHeartbeat() {
            }

            public void onServiceEvent(int event, String msg, Object data) {
            }

            public void onRequestResult(long uin, int reason, byte[] data, byte flags, ProtocolRequest request) {
            }

            public void onTicketReceived(long uin, int reason, B2Ticket ticket) {
                events.add(ticket);
            }
        };
        manager.pushListener = new SessionManager.PushListener() {
            public void onDrivePush(ProtocolPacket packet) {
                events.add(packet);
            }

            public void onVPush(String command, byte[] data, Object extra) {
            }
        };
        // Sign-in for uin 777 must report a valid B2 ticket through the service callback.
        manager.b2Login(777L);
        B2Ticket ticket = (B2Ticket) events.poll(10, TimeUnit.SECONDS);
        assertNotNull(ticket);
        assertTrue(ticket.isValid());

        Collect token = new Collect();
        // The token request answers onSuccess with a WnsCmdGetTokenRsp, whose first token type the
        // test compares.
        manager.requestToken(777L, token);
        Result r = token.next(10);
        assertEquals(193, ((WnsCmdGetTokenRsp) r.rsp).tokens.get(0).type);

        // The server pushes "news" to uin 777; it arrives as a drive push whose response body is a
        // JCE-encoded PushRsp, decoded below to reach the first message's data.
        server.push(777L, "news".getBytes());
        ProtocolPacket push = (ProtocolPacket) events.poll(10, TimeUnit.SECONDS);
        assertNotNull(push);
        PushRsp pushes = new PushRsp();
        pushes.readFrom(new JceInputStream(push.getResponse().BusiBuff));
        assertArrayEquals("news".getBytes(), pushes.msgs.get(0).Data);
    }

    @Test
    public void mobileNetworkTriesItsCarriersServerFirst() throws Exception {
        // Robolectric's network is mobile; 46003 is a China Telecom network.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator("46003");
        // On a mobile network with the operator set above, the telecom entry (port 82) must come
        // first, ahead of cmcc (81) and the default (83).
        ServerManager servers = new ServerManager("{\"mobile\":{\"cmcc\":\"127.0.0.1:81\",\"telecom\":\"127.0.0.1:82\"},"
                + "\"default\":\"127.0.0.1:83\"}");
        assertEquals(82, servers.getServers(false)[0].getServerPort());
    }

    @Test
    public void silentServerGivesTimeout() throws Exception {
        // Loopback listener on a free port with a backlog of 5.
        raw = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread() {
            public void run() {
                // Accepted sockets are kept in this list so they stay open but never answer; the
                // loop ends when tearDown closes raw.
                List<Socket> silent = new ArrayList<Socket>();
                try {
                    while (true) silent.add(raw.accept());
                } catch (Exception ignored) {
                }
            }
        }.start();
        // A plain "host:port" string is given here instead of the JSON form.
        manager.setServerUrl("127.0.0.1:" + raw.getLocalPort());
        Collect cb = new Collect();
        // Timeout 1500 ms, so with the clock advanced by next the request must fail with
        // ERR_TIMEOUT well inside the 10 s wait.
        manager.sendData(12345L, "x".getBytes(), "MVService.Feed.GetChartsList", false, true, 1, 1500, null, (byte) 0, cb);
        Result r = cb.next(10);
        assertTrue(r.error);
        assertEquals(SessionManager.ERR_TIMEOUT, r.code);
    }

    @Test
    public void serverClosingTheConnectionGivesConnectionError() throws Exception {
        raw = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread() {
            public void run() {
                try {
                    while (true) {
                        Socket s = raw.accept();
                        InputStream in = s.getInputStream();
                        // Reads up to 8 bytes of what the session sends, then hangs up, so the
                        // failure comes after the connection was made.
                        in.read(new byte[8]);
                        s.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }.start();
        manager.setServerUrl("127.0.0.1:" + raw.getLocalPort());
        Collect cb = new Collect();
        manager.sendData(12345L, "x".getBytes(), "MVService.Feed.GetChartsList", false, true, 1, 5000, null, (byte) 0, cb);
        Result r = cb.next(10);
        assertTrue(r.error);
        assertEquals(SessionManager.ERR_CONNECTION, r.code);
    }

    @Test
    public void noServerListeningGivesConnectionError() throws Exception {
        // Binding and then closing a socket yields a local port with nothing listening, so
        // connecting is refused and the request must fail with ERR_CONNECTION.
        ServerSocket s = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        int port = s.getLocalPort();
        s.close();
        manager.setServerUrl("127.0.0.1:" + port);
        Collect cb = new Collect();
        manager.sendData(12345L, "x".getBytes(), "MVService.Feed.GetChartsList", false, true, 1, 5000, null, (byte) 0, cb);
        Result r = cb.next(10);
        assertTrue(r.error);
        assertEquals(SessionManager.ERR_CONNECTION, r.code);
    }
}
