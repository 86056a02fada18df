/*
 * Saves the server's port, closes the server and only then opens the tabs, waiting for the home
 * feed's BlankView to appear as the load fails. A new WnsStubServer on the same port forwards each
 * command to the process's backend object and logs it in process.commands. After that, a click on
 * the blank view's retry target must fill the list and hide the blank view.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.widget.blankView.BlankView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** From the app's start: with the server gone the feed shows the blank view; retrying once it is back shows the feed. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedRetryTest {
    AppProcess process;
    /**
     * The replacement server, started after the failure and closed in stop.
     */
    WnsStubServer back;

    @After
    public void stop() {
        // The replacement server is closed before the process whose backend it forwards into.
        if (back != null) back.close();
        if (process != null) process.close();
    }

    @Test
    public void failedLoadShowsBlankViewAndRetryRecovers() throws Exception {
        process = AppProcess.start();
        android.content.Intent next = process.signInWithQq();
        // The port is kept so that the replacement server listens where the client already
        // connects.
        int port = process.server.getPort();
        process.server.close();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        final RecyclerView list = RecommendFeedTest.list(tabs, RecommendFragment.class);
        final BlankView blank = RecommendFeedTest.find(list.getRootView(), BlankView.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // time passes, so a request sent before the client saw the server go times out
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return blank.getVisibility() == View.VISIBLE;
            }
        }, 30000));
        AppProcess.print("home tab, server gone", tabs);

        back = WnsStubServer.start(port, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                // Logging here keeps command checks on process.commands working for requests
                // handled by the replacement server.
                process.commands.add(command);
                return process.backend.handle(command, uin, busiBuff);
            }
        });
        // The retry comes only after the server is back, so the reload can reach it.
        blank.findViewById(ViewIds.blank).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        }, 30000));
        assertTrue(blank.getVisibility() != View.VISIBLE);
    }
}
