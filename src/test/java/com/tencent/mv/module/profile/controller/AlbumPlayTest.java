/*
 * Uses ArtistTabsTest's helpers to open the artist 林夏, move the artist pager to its album tab and
 * tap the album 林夏同名专辑. The album page, found by its class-name tag, must show the album's four
 * MVs, must not show 夏至, and must have sent GetAlbumDetail. Tapping 灯火 must then open the video
 * detail fragment with vid 1002 and lead to a GetVideoDetail command.
 */
package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.mv.AppProcess;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: an artist's album tab opens the album, which lists its MVs; tapping one plays it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPlayTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void albumListsAndPlays() throws Exception {
        process = AppProcess.start();
        Fragment artist = ArtistTabsTest.openArtist(process, "林夏");
        View root = artist.getView();
        ((ViewPager) root.findViewById(ViewIds.viewpager)).setCurrentItem(1);
        // shows polls with layout passes until the title appears, because the album list arrives
        // from the server.
        assertTrue(ArtistTabsTest.shows(root, "林夏同名专辑"));
        ArtistTabsTest.tap(ArtistTabsTest.find(root, "林夏同名专辑"));
        shadowOf(Looper.getMainLooper()).idle();
        // The album and detail pages are looked up in the activity's fragment manager, not in the
        // artist fragment's child manager.
        FragmentManager manager = artist.getActivity().getSupportFragmentManager();
        Fragment album = manager.findFragmentByTag(AlbumDetailFragment.class.getName());
        assertNotNull(album);
        View list = album.getView();
        // The album's four MVs, and none of the artist's other album.
        assertTrue(ArtistTabsTest.shows(list, "晚风"));
        for (String title : new String[] {"灯火", "远方", "回信"}) assertTrue(ArtistTabsTest.shows(list, title));
        assertNull(ArtistTabsTest.find(list, "夏至"));
        assertTrue(process.hasCommand("GetAlbumDetail"));
        ArtistTabsTest.tap(ArtistTabsTest.find(list, "灯火"));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = manager.findFragmentByTag("com.tencent.mv.detail.VideoDetailFragment");
        assertNotNull(detail);
        // In the server's data 灯火 is video 1002, so tapping the wrong row shows up as a different
        // id.
        assertEquals(1002L, detail.getArguments().getLong(DetailKeys.VID));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("GetVideoDetail");
            }
        }, 8000));
    }
}
