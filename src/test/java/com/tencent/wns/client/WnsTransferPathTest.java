/*
 * Runs WnsClient end to end inside Robolectric. setUp starts WnsStubServer on a free local port,
 * with a backend that records business requests and echoes their bodies. It then creates WnsMain
 * and registers its binder so the client's bindService reaches it, points the client at the server
 * and starts the service. Each test sends a request, a sign-in or a registration call and waits
 * with an await helper. That helper idles the main looper between 20 ms polls, because the bind
 * result is delivered there. tearDown closes the server and clears the callbacks held by the
 * SessionManager singleton, which outlives a test.
 */
package com.tencent.wns.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.Client;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.AuthResultCallback;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.BundleResult;
import com.tencent.wns.ipc.SimpleResultCallback;
import com.tencent.wns.ipc.TicketResponseContext;
import com.tencent.wns.ipc.TicketResult;
import com.tencent.wns.ipc.TicketResultCallback;
import com.tencent.wns.ipc.UploadCallback;
import com.tencent.wns.ipc.UploadRequest;
import com.tencent.wns.ipc.UploadResponse;
import com.tencent.wns.service.WnsMain;
import com.tencent.wns.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * A request sent with WnsClient crosses the binder to the WNS service (WnsMain), runs on a
 * servant, goes through the session to the WNS server stand-in and its reply comes back.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class WnsTransferPathTest {
    /**
     * Started fresh in setUp on port 0, so the system picks a free port; the chosen port is read
     * back with getPort for the client's server URL, and the server is closed in tearDown.
     */
    WnsStubServer server;
    /**
     * The backend adds one "command|uin|body" entry per request whose command does not start with
     * "wns."; tests take entries with poll, which returns null instead of waiting, and add throws
     * IllegalStateException once 10 entries go unread.
     */
    final BlockingQueue<String> seen = new ArrayBlockingQueue<String>(10);
    WnsClient client;

    /**
     * Upload callback that queues each response and keeps the request it was handed, so a test can
     * check that the attachment set on the request comes back with the callback.
     */
    static final class Result extends UploadCallback {
        final BlockingQueue<UploadResponse> responses = new ArrayBlockingQueue<UploadResponse>(5);
        UploadRequest request;

        @Override
        public void onUploadFinished(UploadRequest request, UploadResponse response) {
            this.request = request;
            // add throws IllegalStateException if five responses pile up unread; each test here
            // expects one.
            responses.add(response);
        }

        /** Waits for the response, running the main looper (binder connection) meanwhile. */
        UploadResponse await(long ms) throws InterruptedException {
            // Polls about every 20 ms until the deadline; with the 20000 ms the tests pass, it
            // gives up after roughly 20 s and returns null.
            long end = System.currentTimeMillis() + ms;
            while (System.currentTimeMillis() < end) {
                // Idling first lets queued main-looper work run, such as the bind result; without
                // it the client would not get the service binder and no response would arrive.
                shadowOf(Looper.getMainLooper()).idle();
                UploadResponse r = responses.poll();
                if (r != null) {
                    return r;
                }
                Thread.sleep(20);
            }
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Host hooks for the library: all logging is dropped, the log level is 0 and there is no
        // report session.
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
        server = WnsStubServer.start(0, new Backend() {
            @Override
            public Reply handle(String command, long uin, byte[] busiBuff) {
                // (the backend's part of a sign-in, wns.login, is not one of the requests followed here)
                if (!command.startsWith("wns.")) seen.add(command + "|" + uin + "|" + new String(busiBuff));
                Reply reply = new Reply();
                // A command ending in "Fail" gets business code -4001 and anything else gets 0;
                // e.g. "MVService.Feed.noauth.LikeFail" yields -4001 while its WNS code stays 0.
                reply.bizCode = command.endsWith("Fail") ? -4001 : 0;
                // Echoes the body with a "re:" prefix, e.g. "hello" comes back as the bytes of
                // "re:hello", which the first test compares with the response data.
                reply.busiBuff = ("re:" + new String(busiBuff)).getBytes();
                return reply;
            }
        });
        // The system's part: bindService of WnsMain gets the service's binder.
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        // Registers that binder for WnsMain's component, so a bindService from the client for it
        // is answered with the service created above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WnsMain.class), binder);
        Client info = new Client();
        info.setAppId(1000338);
        client = new WnsClient(info);
        // The wifi and default entries both name the local server's port, so the request goes
        // there whichever of the two the client uses.
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + server.getPort() + "\",\"default\":\"127.0.0.1:" + server.getPort() + "\"}");
        // This only starts the binding; the connection completes when a test's await idles the
        // main looper.
        client.startService();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // SessionManager is a process-wide singleton, so callbacks installed during this test are
        // cleared before the next one.
        SessionManager.getInstance().serviceCallback = null;
        SessionManager.getInstance().pushListener = null;
    }

    /**
     * Builds an upload request with a 5000 ms timeout and the attachment "attached", which
     * requestCrossesBinderServiceAndSession expects back on the callback's request.
     */
    private UploadRequest request(long uin, String command, String body) {
        UploadRequest args = new UploadRequest();
        args.setAccountUin(uin);
        args.setCommand(command);
        args.setBusiData(body.getBytes());
        args.setTimeout(5000);
        args.setAttachment("attached");
        return args;
    }

    /**
     * Full path for a signed request: the backend must have seen the command, uin and body, and
     * the reply must carry WNS code 0, business code 0, the echoed body and no cached flag.
     */
    @Test
    public void requestCrossesBinderServiceAndSession() throws Exception {
        Result cb = new Result();
        client.sendRequest(request(12345L, "MVService.Feed.GetChartsList", "hello"), cb);
        UploadResponse rsp = cb.await(20000);
        assertNotNull(rsp);
        // poll does not wait, which works because the backend records the request before it
        // replies.
        assertEquals("MVService.Feed.GetChartsList|12345|hello", seen.poll());
        assertEquals(0, rsp.getWnsCode());
        assertEquals(0, rsp.getBizCode());
        assertArrayEquals("re:hello".getBytes(), rsp.getData());
        assertTrue(rsp.isSuccess());
        assertFalse(rsp.isCached());
        assertEquals("attached", cb.request.getAttachment());
    }

    /**
     * Anonymous path with a business failure: the "Fail" suffix makes the backend return -4001,
     * which must arrive as the business code while the WNS code stays 0.
     */
    @Test
    public void anonymousRequestAndBizCode() throws Exception {
        Result cb = new Result();
        client.sendAnonymousRequest(request(999L, "MVService.Feed.noauth.LikeFail", "x"), cb);
        UploadResponse rsp = cb.await(20000);
        assertNotNull(rsp);
        assertEquals("MVService.Feed.noauth.LikeFail|999|x", seen.poll());
        assertEquals(0, rsp.getWnsCode());
        assertEquals(-4001, rsp.getBizCode());
    }

    /** Pumps the main looper until the queue has an answer. */
    static <T> T await(BlockingQueue<T> queue, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T r = queue.poll();
            if (r != null) {
                return r;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Chains sign-in, login and a request: the account from sign-in feeds oAuthLogin, and its uin
     * is then used for the request the backend must record.
     */
    @Test
    public void signInThenLoginThenRequest() throws Exception {
        final BlockingQueue<AuthResult> auth = new ArrayBlockingQueue<AuthResult>(2);
        client.authWechat("wx_open_1", new AuthResultCallback() {
            @Override
            public void onAuthFinished(BundleResponseContext context, AuthResult result) {
                auth.add(result);
            }
        }, 1);
        AuthResult a = await(auth, 20000);
        assertNotNull(a);
        assertEquals(0, a.getResultCode());
        AccountInfo info = a.getAccountInfo();
        assertNotNull(info);
        assertEquals(3, info.getLoginType());
        assertTrue(info.getUin() > 0);
        assertNotNull(a.getA2Ticket());

        final BlockingQueue<TicketResult> login = new ArrayBlockingQueue<TicketResult>(2);
        // Logs in with the name account, uid and login type that sign-in returned; the last
        // argument passes that login type on.
        client.oAuthLogin(info.getNameAccount(), info.getUserId().uid, false, true, 1, new TicketResultCallback() {
            @Override
            public void onResult(TicketResponseContext context, TicketResult result) {
                login.add(result);
            }
        }, info.getLoginType());
        TicketResult t = await(login, 20000);
        assertNotNull(t);
        assertEquals(0, t.getResultCode());
        assertEquals(info.getUin(), t.getAccountInfo().getUin());
        // After login the client holds a B2 ticket for the signed-in uin.
        assertNotNull(client.getB2Ticket(info.getUin(), 3));

        Result cb = new Result();
        client.sendRequest(request(info.getUin(), "MVService.Feed.GetProfile", "me"), cb);
        UploadResponse rsp = cb.await(20000);
        assertEquals(0, rsp.getWnsCode());
        assertEquals("MVService.Feed.GetProfile|" + info.getUin() + "|me", seen.poll());
    }

    /**
     * A request call with a result callback and null as its second argument must finish with code
     * 0.
     */
    @Test
    public void anonymousRegister() throws Exception {
        final BlockingQueue<BundleResult> results = new ArrayBlockingQueue<BundleResult>(2);
        client.request(new SimpleResultCallback() {
            @Override
            public void onResult(BundleResponseContext context, BundleResult result) {
                results.add(result);
            }
        }, null);
        BundleResult r = await(results, 20000);
        assertNotNull(r);
        assertEquals(0, r.getCode());
    }

    @Test
    public void unreachableServerGivesWnsError() throws Exception {
        // Closing the server first leaves nothing to answer, so the client must report a nonzero
        // WNS code rather than a business result.
        server.close();
        Result cb = new Result();
        client.sendRequest(request(12345L, "MVService.Feed.GetChartsList", "y"), cb);
        UploadResponse rsp = cb.await(20000);
        assertNotNull(rsp);
        assertTrue(rsp.getWnsCode() != 0);
        assertFalse(rsp.isSuccess());
    }
}
