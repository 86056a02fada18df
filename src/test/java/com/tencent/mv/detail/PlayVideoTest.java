/*
 * Drives the app from launch to a playing video and then to the play list's next one.
 * openFromChart signs in, opens the main tabs on the third tab and waits for the chart list to
 * hold more than two rows. It then clicks the second row, waits for the detail fragment and a
 * GetVideoDetail command, hands the player's TextureView a surface and waits until the player
 * runs. The test lets the main looper run past the video's end and waits for the next video to
 * play. find and texts walk view trees depth-first.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.chart.ChartListFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** From the app's start: a chart row opens the detail page, its video plays from the server's data and at its end the next one follows. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {
    /**
     * The end-of-video step idles DURATION + 1000 ms, so with 5000 the looper runs 6000 ms and
     * passes the end with a second to spare.
     */
    static final int DURATION = 5000;
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /**
     * Pre-order search that includes v itself; the first match in child index order wins, and null
     * means no view of that type exists.
     */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * Visibility is checked only on the TextView itself, so children of a hidden group are still
     * visited; two visible labels "A" and "B" yield "A|B|".
     */
    static String texts(View v, StringBuilder out) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out.toString();
    }

    /** From the tabs: the charts tab's first row opens the detail page; once it shows the video it plays. */
    public static VideoDetailFragment openFromChart(final AppProcess process) throws Exception {
        // The system's part: the decoder takes any stream as a video of DURATION ms.
        AppProcess.videosLast(DURATION);
        Intent next = process.signInWithQq();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        ((TabLayout) tabs.findViewById(ViewIds.tabs)).getTabAt(2).select();
        // A one-element array lets the anonymous Condition hand the found list back, since
        // captured locals must be final.
        final RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                for (Fragment f : tabs.getSupportFragmentManager().getFragments())
                    if (f instanceof ChartListFragment && f.getView() != null) list[0] = find(f.getView(), RecyclerView.class);
                // At least three adapter items are required before position 1 is clicked below.
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 2;
            }
        }, 20000));
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        final String tag = VideoDetailFragment.class.getName();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Waiting for the GetVideoDetail command as well as the fragment means the detail
                // request has gone out before the surface is supplied.
                return tabs.getSupportFragmentManager().findFragmentByTag(tag) != null && process.hasCommand("GetVideoDetail");
            }
        }, 20000));
        VideoDetailFragment detail = (VideoDetailFragment) tabs.getSupportFragmentManager().findFragmentByTag(tag);
        // The system's part: the compositor hands the player view its surface.
        TextureView view = find(detail.getView(), TextureView.class);
        // Calls the view's own listener directly; playback is awaited only after the surface
        // exists.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return MvPlayerManager.getInstance().isPlaying();
            }
        }, 20000));
        return detail;
    }

    @Test
    public void chartVideoPlaysAndTheNextFollows() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = openFromChart(process);
        // Both ids are read before the video ends, because detail.video is reassigned when the
        // next video starts.
        final long first = detail.video.videoId;
        final long following = VideoDetailManager.getInstance().getNextVideo(first).videoId;
        assertTrue(texts(detail.getView(), new StringBuilder()).contains(detail.video.title));
        // The UpdateVKey request is checked here; the final assertion then looks for its key in
        // the play URL.
        assertTrue(process.hasCommand("UpdateVKey"));
        // The video plays to its end: the play list's next video is fetched and plays by itself.
        ShadowLooper.idleMainLooper(DURATION + 1000, TimeUnit.MILLISECONDS);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The null check guards the moment between videos, when detail.video is being
                // replaced.
                return detail.video != null && detail.video.videoId == following && MvPlayerManager.getInstance().isPlaying();
            }
        }, 20000));
        assertTrue(MvPlayerManager.getInstance().playUrl.contains("vkey="));
    }
}
