/*
 * Opens the float layer, finds the item whose video is playing and taps its detail link. It checks
 * that the video detail page opens with that item's video and the from-recommend flag, and that
 * GetVideoDetail is sent after the tap. The two static helpers, which the full-screen test also
 * uses, find the playing item: playingVideo takes the first video view with a surface listener,
 * and playingItem climbs from it to the nearest view that holds a detail link.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import GARNERIX.Video;

/** From the app's start: in the float layer, the playing item's detail link opens that video's full detail page (GetVideoDetail). */
@RunWith(RobolectricTestRunner.class)
public class FloatLayerOpensDetailTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void playingItemOpensItsDetail() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        Fragment layer = FloatLayerTest.openFloatLayer(process, tabs);
        View item = playingItem(layer.getView());
        assertNotNull(item);
        String title = ((TextView) item.findViewById(ViewIds.title)).getText().toString();
        // Commands logged so far; only those after this index count as caused by the tap.
        final int asked = process.commands.size();

        item.findViewById(ViewIds.mv_detail).performClick();
        final String tag = VideoDetailFragment.class.getName();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Looks only at commands after the tap, so a detail request sent earlier cannot
                // satisfy the wait.
                return tabs.getSupportFragmentManager().findFragmentByTag(tag) != null
                        && process.commands.subList(asked, process.commands.size()).toString().contains("GetVideoDetail");
            }
        }, 20000));
        Bundle args = tabs.getSupportFragmentManager().findFragmentByTag(tag).getArguments();
        // The detail is told it came from the recommend float layer.
        assertTrue(args.getBoolean(DetailKeys.KEY_FROM_RECOMMEND));
        assertEquals(title, ((Video) args.getSerializable(DetailKeys.VIDEO)).title);
        AppProcess.print("detail from the float layer", tabs);
    }

    /** The float layer's item whose player is active: the one holding the video view the player listens to. */
    static View playingItem(View v) {
        TextureView video = playingVideo(v);
        // Starts at the video view itself, since findViewById also matches the view it is called
        // on.
        View item = video;
        while (item != null && item.findViewById(ViewIds.mv_detail) == null) item = (View) item.getParent();
        return item;
    }

    static TextureView playingVideo(View v) {
        // Only a texture view with a listener set counts; the first match in depth-first order is
        // returned, or null.
        if (v instanceof TextureView && ((TextureView) v).getSurfaceTextureListener() != null) return (TextureView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextureView t = playingVideo(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }
}
