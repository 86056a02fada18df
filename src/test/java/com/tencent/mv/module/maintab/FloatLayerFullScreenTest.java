/*
 * Opens the float layer on the first feed video and plays it inline. It then taps full screen and
 * checks that the detail page takes over the same video and turns the activity to sensor
 * landscape. Surfaces are created by hand and handed to each video view's listener, first inline
 * and then in the detail. The player is the one reached through MvPlayerManager's instance, which
 * the waits poll through isPlaying.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.support.v4.app.Fragment;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.MvPlayerManager;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import GARNERIX.Video;

/** From the app's start: the float layer's full-screen button hands the playing video to the detail page, which turns to landscape once it plays. */
@RunWith(RobolectricTestRunner.class)
public class FloatLayerFullScreenTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void fullScreenButtonPlaysTheVideoInLandscape() throws Exception {
        process = AppProcess.start();
        // The system's part: the decoder takes any stream as a 5 s video.
        AppProcess.videosLast(5000);
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        Fragment layer = FloatLayerTest.openFloatLayer(process, tabs);
        View item = FloatLayerOpensDetailTest.playingItem(layer.getView());
        // The system's part: the compositor hands the playing item's video view its surface.
        TextureView video = FloatLayerOpensDetailTest.playingVideo(item);
        SurfaceTexture inline = new SurfaceTexture(0);
        // The surface is both set on the view and reported to its listener, as the system does
        // when a texture view becomes available.
        video.setSurfaceTexture(inline);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(inline, 1280, 720);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The inline player must be playing before full screen is tapped.
                return MvPlayerManager.getInstance().isPlaying();
            }
        }, 20000));
        // Title read while still in the layer, to check that the detail gets the same video.
        String title = ((TextView) item.findViewById(ViewIds.title)).getText().toString();

        item.findViewById(ResourceIds.fullScreen).performClick();
        final String tag = VideoDetailFragment.class.getName();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                Fragment f = tabs.getSupportFragmentManager().findFragmentByTag(tag);
                // Also waits for the view, since the detail's video view is searched for right
                // after.
                return f != null && f.getView() != null;
            }
        }, 20000));
        Fragment detail = tabs.getSupportFragmentManager().findFragmentByTag(tag);
        // The AUTO_FULL_SCREEN argument tells the detail it was opened by the full-screen button.
        assertTrue(detail.getArguments().getBoolean(DetailKeys.AUTO_FULL_SCREEN));
        assertEquals(title, ((Video) detail.getArguments().getSerializable(DetailKeys.VIDEO)).title);
        // The system's part: the detail's video view gets its surface and frames.
        final TextureView.SurfaceTextureListener surface = RecommendFeedTest.find(detail.getView(), TextureView.class).getSurfaceTextureListener();
        final SurfaceTexture texture = new SurfaceTexture(0);
        surface.onSurfaceTextureAvailable(texture, 1280, 720);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Reports a frame update on each poll once the player plays, as a running video
                // would, before checking the orientation.
                if (MvPlayerManager.getInstance().isPlaying()) surface.onSurfaceTextureUpdated(texture);
                return tabs.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }
        }, 20000));
    }
}
