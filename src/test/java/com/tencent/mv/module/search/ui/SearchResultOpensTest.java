/*
 * Searches from the start screen, taps result rows, and looks up the fragments in the host
 * activity's FragmentManager by their class names used as tags. Row 0, the artist result, must
 * open ArtistTabsFragment with artist id 101 under KEY_AID. Row 1, the video result, must open
 * VideoDetailFragment with its first video's id and a play list. The last step works on the same
 * result list and expands row 1 with its more button.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.module.profile.controller.ArtistTabsFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: an artist result opens the artist page, a video row opens the video with
 * the results as play list, "more" expands a result into its single videos.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultOpensTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void aResultOpensItsScreen() throws Exception {
        process = AppProcess.start();
        final SearchFromStart page = new SearchFromStart(process);
        final FragmentManager manager = page.tabs.getSupportFragmentManager();
        page.search("林夏");
        page.waitForResults(2);

        SearchFromStart.row(page.resultList(), 0).performClick();
        // A non-null fragment is not enough: shows() also needs its view to display the searched
        // artist name, so the page has been laid out with its data.
        SearchFromStart.waitFor("artist page", new AppProcess.Condition() {
            public boolean holds() {
                Fragment f = manager.findFragmentByTag(ArtistTabsFragment.class.getName());
                return f != null && SearchFromStart.shows(f.getView(), "林夏");
            }
        });
        Fragment artist = manager.findFragmentByTag(ArtistTabsFragment.class.getName());
        assertEquals(101L, artist.getArguments().getLong("KEY_AID"));

        // The id is read before the click so it can be compared with the VID argument the detail
        // fragment receives.
        long first = page.results().get(1).videoList.get(0).videoId;
        SearchFromStart.row(page.resultList(), 1).performClick();
        SearchFromStart.waitFor("video page", new AppProcess.Condition() {
            public boolean holds() {
                return manager.findFragmentByTag(VideoDetailFragment.class.getName()) != null;
            }
        });
        Bundle video = manager.findFragmentByTag(VideoDetailFragment.class.getName()).getArguments();
        assertEquals(first, video.getLong(DetailKeys.VID));
        assertNotNull(video.getSerializable(DetailKeys.PLAY_LIST));

        // Expanding row 1 splits it into one result per video. One artist row plus eight single
        // videos gives 9 results, and the last of them holds one video.
        SearchFromStart.row(page.resultList(), 1).findViewById(ViewIds.result_mv_more).performClick();
        assertEquals(9, page.results().size());
        assertEquals(1, page.results().get(8).videoList.size());
    }
}
