/*
 * Checks how WnsTransferLogic turns an UploadResponse into calls on a request. Probe records each
 * onResponse or onError as a string, response builds a result from a WNS code and a business code,
 * and finish passes both to onTransferFinished and returns what the probe recorded. One test
 * instead sends a Probe through the full path to a local server and polls until the probe records
 * a call. Every case expects exactly one recorded call, so a repeated callback shows up as an
 * extra entry.
 */
package com.tencent.mv.wns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.tencent.base.AppGlobals;
import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.wns.ipc.UploadRequest;
import com.tencent.wns.ipc.UploadResponse;
import com.tencent.wns.service.WnsMain;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * How WnsTransferLogic hands a WNS result (as the service builds it) to the request.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class WnsTransferLogicTest {
    /**
     * A TinNetworkRequest for GetChartsList under Feed that records its callbacks in order instead
     * of handling them.
     */
    static final class Probe extends TinNetworkRequest {
        final List<String> calls = new ArrayList<String>();

        Probe() {
            this(0L);
        }

        /**
         * The requester is passed through: expiredLoginFailsOnceOnly uses 10000, and the other
         * tests use 0.
         */
        Probe(long requester) {
            super("GetChartsList", "Feed", false, false, requester);
        }

        @Override
        public void onResponse(boolean fromCache, boolean isSuccess, byte[] data, int code) {
            // For example, a success with code 0 records "response cached=false success=true
            // code=0".
            calls.add("response cached=" + fromCache + " success=" + isSuccess + " code=" + code);
        }

        @Override
        public void onError(int code, String msg) {
            calls.add("error " + code);
        }
    }

    @Before
    public void setUp() {
        AppGlobals.initContext(RuntimeEnvironment.getApplication());
        AppContext.setApplication(RuntimeEnvironment.getApplication());
    }

    private static UploadResponse response(int wnsCode, int bizCode) {
        UploadResponse r = new UploadResponse();
        r.setWnsCode(wnsCode);
        r.setBizCode(bizCode);
        r.setBusiBuff(new byte[] { 1 });
        // Only WNS code 0 marks the result as from the server and succeeded; any other code leaves
        // both flags false.
        r.setFromServer(wnsCode == 0);
        r.setSucceeded(wnsCode == 0);
        return r;
    }

    private static List<String> finish(Probe request, UploadResponse rsp) {
        // Called directly, as the service's callback would be, with an empty UploadRequest.
        WnsTransferLogic.getInstance().onTransferFinished(new UploadRequest(), rsp, request);
        return request.calls;
    }

    /**
     * sendData: the request crosses client, binder, service and session to the WNS server
     * stand-in, and its reply reaches onResponse.
     */
    @Test
    public void requestTravelsToTheServerAndBack() throws Exception {
        final BlockingQueue<String> seen = new ArrayBlockingQueue<String>(5);
        // A one-slot array, so the anonymous backend can hand the received payload back to the
        // test.
        final byte[][] payload = new byte[1][];
        WnsStubServer server = WnsStubServer.start(0, new Backend() {
            @Override
            public Reply handle(String command, long uin, byte[] busiBuff) {
                seen.add(command + "|" + uin);
                payload[0] = busiBuff;
                Reply reply = new Reply();
                reply.busiBuff = new byte[0];
                return reply;
            }
        });
        try {
            IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), WnsMain.class), binder);
            // Only a default entry is given, so every network type resolves to the local port.
            WnsClientHolder.getInstance().getWnsClient().setServerUrl("{\"default\":\"127.0.0.1:" + server.getPort() + "\"}");
            Probe request = new Probe();
            // sendData returns before the reply arrives, so the loop below pumps the main looper
            // every 20 ms until the probe records a call or 20 seconds pass.
            WnsTransferLogic.getInstance().sendData(request);
            long end = System.currentTimeMillis() + 20000;
            while (request.calls.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The server sees uin 999 even though the probe's requester is 0.
            assertEquals("MVService.Feed.noauth.GetChartsList|999", seen.poll());
            // The server receives exactly the request's own encoding.
            assertArrayEquals(request.encode(), payload[0]);
            assertEquals(Arrays.asList("response cached=false success=true code=0"), request.calls);
        } finally {
            server.close();
        }
    }

    @Test
    public void successGoesToOnResponseWithFlagsInOrder() {
        // WNS code 0 with business code 0 gives one onResponse, not from cache, with success true
        // and code 0.
        assertEquals(Arrays.asList("response cached=false success=true code=0"), finish(new Probe(), response(0, 0)));
    }

    @Test
    public void bizCodeNeedingLoginFailsOnly() {
        // A zero WNS code with business code -4001 still ends in a single onError carrying that
        // business code.
        assertEquals(Arrays.asList("error -4001"), finish(new Probe(), response(0, -4001)));
    }

    @Test
    public void reloginAndOtherWnsCodesFail() {
        // Non-zero WNS codes such as 1903 and 516 reach onError as the WNS code itself.
        assertEquals(Arrays.asList("error 1903"), finish(new Probe(), response(1903, 0)));
        assertEquals(Arrays.asList("error 516"), finish(new Probe(), response(516, 0)));
    }

    @Test
    public void expiredLoginFailsOnceOnly() {
        // 10000: the requester of a request sent with nobody signed in.
        Probe request = new Probe(10000L);
        assertEquals(Arrays.asList("error 524"), finish(request, response(524, 0)));
        // Runs every task on the Wns_HandlerThread looper that is due within just past the
        // request's timeout. The list still holding one entry shows that none of those tasks
        // produced a second callback.
        shadowOf(HandlerThreadFactory.create("Wns_HandlerThread").getLooper()).idleFor(Duration.ofMillis(request.getTimeout() + 1));
        assertEquals(Arrays.asList("error 524"), request.calls);
    }

    @Test
    public void busyServerIsRetriedOnceOnly() {
        Probe request = new Probe();
        // shouldRetry is called once before the result arrives; with WNS code 532 the request
        // still gets a single "error 532".
        request.shouldRetry();
        assertEquals(Arrays.asList("error 532"), finish(request, response(532, 0)));
    }
}
