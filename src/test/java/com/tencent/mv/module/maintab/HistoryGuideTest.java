package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import GARNERIX.Video;

/** From the app's start: with a play history, the tabs point once at the search box's history button (a guide layer); later openings do not. */
@RunWith(RobolectricTestRunner.class)
public class HistoryGuideTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void historyButtonGuideShowsOnce() throws Exception {
        process = AppProcess.start();
        Intent next = process.signInWithQq();
        // A video watched in an earlier run: the history the app loads at its start holds it.
        final VideoHistory history = VideoHistory.getInstance();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return history.getVideos() != null;
            }
        }, 20000));
        Video watched = new Video();
        watched.videoId = 1001;
        watched.title = "灯火";
        history.addVideo(watched);

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide);
        assertTrue(guide.isShowing());
        assertEquals("这里可以看到你\n浏览过的MV", ((TextView) guide.findViewById(ViewIds.mPopView)).getText().toString());
        guide.findViewById(ViewIds.mPopLayerContainer).performClick();
        assertFalse(guide.isShowing());

        // The tabs opened again (the next run's start) show no guide.
        Robolectric.buildActivity(MainTabActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(ShadowDialog.getLatestDialog() == guide || !ShadowDialog.getLatestDialog().isShowing());
    }
}
