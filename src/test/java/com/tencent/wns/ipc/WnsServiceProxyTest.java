/*
 * Checks WnsServiceProxy against a WnsServiceStub subclass whose overrides return fixed values,
 * and most of which log their call as a string in calls. callsCrossTheProxy calls each method
 * through the IWnsService interface and compares each returned value. It then compares the whole
 * call log, which proves both the arguments and the order in which they reached the stub.
 */
package com.tencent.wns.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The client's calls marshalled by WnsServiceProxy arrive at WnsServiceStub with their arguments,
 * and the results (and the callback binder) come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WnsServiceProxyTest {
    /**
     * The three getters (getA2Ticket, getServerInfo and getB2Ticket) add nothing here, so they are
     * missing from the expected log at the end.
     */
    final List<String> calls = new ArrayList<String>();

    final WnsServiceStub service = new WnsServiceStub() {
        @Override
        public boolean ping() {
            calls.add("ping");
            return true;
        }

        @Override
        public int sendRequest(int type, Bundle request, IServiceCallback callback) throws RemoteException {
            // Reads the command under the key "command" and, below, the body under "busiData"; the
            // test builds the bundle with UploadRequest.getData() and relies on those keys.
            calls.add("sendRequest " + type + " " + request.getString("command"));
            UploadResponse rsp = new UploadResponse();
            rsp.setWnsCode(0);
            rsp.setBusiBuff(request.getByteArray("busiData"));
            // Answers through the callback before returning 0, so the test can read results.get(0)
            // right after sendRequest returns.
            callback.onResponse(rsp.toBundle());
            return 0;
        }

        @Override
        public int setClientInfo(Bundle info) {
            calls.add("setClientInfo " + info.getString("ipc.client.proc_name"));
            // A distinct value, so the test can tell that the stub's result came back.
            return 4321;
        }

        @Override
        public void notifyState(long uin, boolean foreground, int state) {
            calls.add("notifyState " + uin + " " + foreground + " " + state);
        }

        @Override
        public void setDebugServer(String type, String server) {
            calls.add("setDebugServer " + type + " " + server);
        }

        @Override
        public void notifyPair(String key, String value) {
            calls.add("notifyPair " + key + " " + value);
        }

        @Override
        public void setExtra(String type, String key, String value) {
            calls.add("setExtra " + type + " " + key + " " + value);
        }

        @Override
        public A2Ticket getA2Ticket(String account) {
            // The ticket bytes are the account string's bytes, e.g. "12345" gives the bytes of
            // "12345" from getA2().
            return new A2Ticket(account.getBytes());
        }

        @Override
        public Map getServerInfo() {
            // A single entry under key 7L, which the test looks up as a Long.
            return Collections.singletonMap(7L, "127.0.0.1:8080");
        }

        @Override
        public B2Ticket getB2Ticket(long uin) {
            // Only uin 1 gets a ticket; the test reads the second array ({2}) back through getB2Gt
            // and expects null for uin 2, so both a value and a null must cross.
            return uin == 1 ? new B2Ticket(new byte[] { 1 }, new byte[] { 2 }, 0) : null;
        }

        @Override
        public void ackPush(long pushTime, long uin) {
            calls.add("ackPush " + pushTime + " " + uin);
        }
    };

    @Test
    public void callsCrossTheProxy() throws Exception {
        IWnsService proxy = new WnsServiceProxy(service);
        assertTrue(proxy.ping());
        Bundle info = new Bundle();
        info.putString("ipc.client.proc_name", "com.tencent.mv");
        assertEquals(4321, proxy.setClientInfo(info));
        proxy.notifyState(5L, true, 2);
        proxy.setDebugServer("wns.debug.ip", "10.0.0.1:80");
        proxy.notifyPair("power.saving", "true");
        proxy.setExtra("extra.deviceinfos", "wns.server.url", "{}");
        proxy.ackPush(99L, 5L);
        assertArrayEquals("12345".getBytes(), proxy.getA2Ticket("12345").getA2());
        assertArrayEquals(new byte[] { 2 }, proxy.getB2Ticket(1).getB2Gt());
        assertNull(proxy.getB2Ticket(2));
        assertEquals("127.0.0.1:8080", proxy.getServerInfo().get(7L));

        final List<UploadResponse> results = new ArrayList<UploadResponse>();
        RemoteCallbackBase callback = new RemoteCallbackBase() {
            @Override
            public void onResponse(Bundle result) {
                results.add(new UploadResponse(result));
            }
        };
        UploadRequest request = new UploadRequest();
        request.setCommand("MVService.Feed.GetChartsList");
        request.setBusiData("abc".getBytes());
        // Type 2 and the request's bundle go to the stub, which echoes "abc" back through the
        // callback as the response data.
        assertEquals(0, proxy.sendRequest(2, request.getData(), callback));
        assertArrayEquals("abc".getBytes(), results.get(0).getData());

        // The log proves order as well as arguments, e.g. notifyState arrives as "5 true 2".
        assertEquals("[ping, setClientInfo com.tencent.mv, notifyState 5 true 2, setDebugServer wns.debug.ip 10.0.0.1:80, "
                + "notifyPair power.saving true, setExtra extra.deviceinfos wns.server.url {}, ackPush 99 5, "
                + "sendRequest 2 MVService.Feed.GetChartsList]", calls.toString());
    }
}
