package com.tencent.mv.outbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.PlayVideoTest;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.outbox.cache.SessionCache;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * From the app's start: a like made while the server is down stays in the outbox; once the server
 * is back, the next heartbeat's answer wakes the outbox and the like reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLikeReplayTest {
    AppProcess process;
    WnsStubServer back;

    @After
    public void stop() {
        if (back != null) back.close();
        if (process != null) process.close();
    }

    @Test
    public void likeMadeWhileTheServerIsDownReachesItWhenItIsBack() throws Exception {
        process = AppProcess.start();
        VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        int port = process.server.getPort();
        process.server.close();
        final TextView likeText = (TextView) detail.getView().findViewById(ResourceIds.like_btn_text);
        detail.getView().findViewById(ResourceIds.like_btn).performClick();
        assertEquals("已收藏", likeText.getText().toString());
        // The send fails and the outbox keeps the like until it is woken again.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                List<Session> stored = SessionCache.getInstance().loadAll();
                return stored.size() == 1 && !stored.get(0).hasWakeUpTriesLeft();
            }
        }, 20000));
        assertFalse(process.hasCommand("LikeVideo"));

        back = WnsStubServer.start(port, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                process.commands.add(command);
                return process.backend.handle(command, uin, busiBuff);
            }
        });
        assertTrue("like not replayed: " + process.commands, AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // time passes until the service's next heartbeat
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                return process.hasCommand("LikeVideo") && SessionCache.getInstance().loadAll().isEmpty();
            }
        }, 120000));
    }
}
