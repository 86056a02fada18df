/*
 * Connects the app's WNS client to a local port where no server is started, registers
 * TinRequestSession for account 10001 with the Outbox, and queues one gift update. With no server
 * to answer, the session ends up with a non-zero result code. The test then reads SessionCache
 * back and checks that the stored session keeps its id, source name, task, request command and
 * extras. setUp runs in order: the service binder is registered before startService, and the
 * session class is registered with the Outbox before any session starts.
 */
package com.tencent.mv.outbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.outbox.cache.SessionCache;
import com.tencent.mv.protocol.business.UpdateGiftRequest;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.protocol.request.outbox.TinRequestSession;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.service.WnsMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes go through the outbox: a queued write survives a restart in the account's database (its
 * replay once the server is back: OfflineLikeReplayTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutboxReplayTest {
    /**
     * Picked free in setUp and never listened on by the test, so requests sent there get no
     * server's answer.
     */
    int port;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new HostInterface() {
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
        // The system's part: bindService of WnsMain gets the service's binder.
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
        // Port 0 lets the OS pick a free port. Closing the socket leaves it unused, which is what
        // makes the write fail.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        WnsClient client = WnsClientHolder.getInstance().getWnsClient();
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + port + "\",\"default\":\"127.0.0.1:" + port + "\"}");
        client.startService();
        // Registers TinRequestSession under account 10001 with the Outbox's cache. queueGiftUpdate
        // relies on this having run.
        Outbox.getInstance().addToCache("10001", TinRequestSession.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TinRequestSession queueGiftUpdate() {
        // The gift-update request is wrapped in a TinTask with two extras. The test later reads
        // write_op from the restored task, which checks that extras survive storage.
        TinNetworkRequest request = new UpdateGiftRequest((byte) 1, new HashMap<Integer, String>());
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_UPDATE_GIFT");
        task.putExtra("write_parameter", "gift");
        // The session is named gift, the source name checked after restoring, and it carries the
        // request's command.
        TinRequestSession session = new TinRequestSession("gift", task, request.getRequestCmd());
        Outbox.getInstance().startSession(session);
        return session;
    }

    /**
     * Like SearchTest's helper, but it waits 30 seconds, fully idles the main looper each pass,
     * and returns false on timeout so the caller's assertTrue fails.
     */
    private boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void aQueuedWriteIsKeptForTheNextStart() throws Exception {
        final TinRequestSession session = queueGiftUpdate();
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A non-null response with a non-zero result code shows the send was tried and
                // failed; after that, the session is expected to still be stored.
                return session.response != null && session.response.getResultCode() != 0;
            }
        }));

        // loadAll reads the sessions back from SessionCache, so the checks below cover what was
        // stored, matched to the live session by id.
        List<Session> stored = SessionCache.getInstance().loadAll();
        assertEquals(1, stored.size());
        TinRequestSession restored = (TinRequestSession) stored.get(0);
        assertEquals(session.getSessionId(), restored.getSessionId());
        assertEquals("gift", restored.sourceName);
        assertNotNull(restored.task);
        assertEquals("UpdateGift", ((TinNetworkRequest) restored.task.request).getRequestCmd());
        assertEquals("COMMON_UPDATE_GIFT", restored.task.getExtra("write_op"));
    }
}
