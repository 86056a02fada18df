/*
 * Checks that a video set picked from the recommend feed plays its first video, lists the set's
 * videos with the playing one marked, and plays another row on click. It also checks that the list
 * under the player ends in a spacer as tall as the bottom bar, and that a related video plays with
 * a vkey in its url. row scrolls a RecyclerView and waits until the holder at a position is laid
 * out. waitPlaying waits until both the fragment's current video and the shared MvPlayerManager
 * agree. Each step polls with AppProcess.idleUntil, and each wait fails the test when it times
 * out.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GARNERIX.Feed;
import GARNERIX.Video;

import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.resources.R;
import com.tencent.mv.AppProcess;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.RecommendFeedTest;
import com.tencent.mv.module.maintab.RecommendFragment;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendAdapter;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: a video set from the feed shows its list and a row plays its video; the list scrolls to its end; a related video plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoSetAndRelatedTest {
    /**
     * Started in the test and closed in stop; stays null if the start fails.
     */
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** The row at position, laid out (scrolled to). */
    static View row(final RecyclerView list, final int position) throws InterruptedException {
        // scrollToPosition only requests a scroll; the holder exists only after a later layout
        // pass, hence the wait.
        list.scrollToPosition(position);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        }, 10000));
        // Not null here, because the wait above asserts it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Both conditions are needed: the fragment may already show the new video id before the player
     * manager reports that it is playing.
     */
    public static void waitPlaying(final VideoDetailFragment detail, final long videoId) throws InterruptedException {
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return detail.video != null && detail.video.videoId == videoId && MvPlayerManager.getInstance().isPlaying();
            }
        }, 20000));
    }

    @Test
    public void setRowsAndRelatedVideosPlay() throws Exception {
        process = AppProcess.start();
        AppProcess.videosLast(PlayVideoTest.DURATION);
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        final RecyclerView feedList = RecommendFeedTest.list(tabs, RecommendFragment.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // More than four items ensures the feed has loaded past its first entries before
                // it is searched.
                return feedList.getAdapter() != null && feedList.getAdapter().getItemCount() > 4;
            }
        }, 20000));
        // The list's adapter wraps the feed adapter, so it is unwrapped to reach the feed data.
        RecommendAdapter feeds = (RecommendAdapter) ((HeaderFooterAdapter) feedList.getAdapter()).getAdapter();
        // Scans for the first feed of type 1, the video set; get throws if the data has none.
        int at = 0;
        while (feeds.getData().get(at).feed.type != 1) at++;
        Feed set = feeds.getData().get(at).feed;
        row(feedList, at).performClick();
        final String tag = VideoDetailFragment.class.getName();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Waits for both the fragment to be added and the detail request to be sent, so
                // detail fields are being filled.
                return tabs.getSupportFragmentManager().findFragmentByTag(tag) != null && process.hasCommand("GetVideoDetail");
            }
        }, 20000));
        final VideoDetailFragment detail = (VideoDetailFragment) tabs.getSupportFragmentManager().findFragmentByTag(tag);
        TextureView surface = PlayVideoTest.find(detail.getView(), TextureView.class);
        // Robolectric has no real display surface, so the test fires the availability callback
        // with a 1280x720 texture to let playback start.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // Opening a set plays its first video, so the expected id comes from the feed, not from
        // the detail response.
        waitPlaying(detail, set.videoSet.firstVideoId);

        // The set's list: its name, one row per video of the server's set, the playing one marked.
        View root = detail.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.mv_set_header).getVisibility());
        assertEquals("歌单：" + set.videoSet.title, ((TextView) root.findViewById(R.id.mv_set_name)).getText().toString());
        final RecyclerView setList = (RecyclerView) root.findViewById(R.id.mv_set_list);
        assertEquals(View.VISIBLE, setList.getVisibility());
        java.util.List<Video> videos = detail.setDetailRsp.videoList;
        assertTrue(videos.size() > 2);
        // The adapter has one item more than the set, so video i sits at row i + 1; row 1 is the
        // first video.
        assertEquals(videos.size() + 1, setList.getAdapter().getItemCount());
        assertEquals(set.videoSet.firstVideoId, videos.get(0).videoId);
        assertTrue(PlayVideoTest.texts(row(setList, 1), new StringBuilder()).contains(videos.get(0).title));
        // A visible mask marks the row that is playing.
        assertEquals(View.VISIBLE, row(setList, 1).findViewById(R.id.mask).getVisibility());

        // A row plays its video; the set stays and the mark moves to it.
        final Video second = videos.get(1);
        // Records the command count so that only requests sent after the click are searched.
        int asked = process.commands.size();
        row(setList, 2).performClick();
        waitPlaying(detail, second.videoId);
        assertTrue(process.commands.subList(asked, process.commands.size()).toString().contains("GetVideoDetail"));
        assertTrue(PlayVideoTest.texts(detail.getView(), new StringBuilder()).contains(second.title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mv_set_header).getVisibility());
        assertEquals(View.VISIBLE, row(setList, 2).findViewById(R.id.mask).getVisibility());
        // The old row's mask becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(setList, 1).findViewById(R.id.mask).getVisibility());

        // The list under the player scrolls to its end, where a spacer keeps the last related video clear of the bottom bar.
        RecyclerView content = (RecyclerView) root.findViewById(R.id.content_list);
        // The last adapter item is the spacer, so its height must equal the bottom bar's.
        assertEquals(root.findViewById(R.id.bottom_bar).getHeight(), row(content, content.getAdapter().getItemCount() - 1).getHeight());

        // A related video under the detail plays (the server's related list for this video).
        View related = row(content, 1);
        // Row 1 of the content list must be a related video item; its tag holds the Video it
        // plays.
        assertTrue(related instanceof DetailMVItemView);
        final Video next = (Video) related.getTag();
        // The first related item is the first feed item of the first related group in the detail
        // response.
        assertEquals(detail.detailRsp.relatedMv.get(0).feedItemList.get(0).video.videoId, next.videoId);
        related.performClick();
        waitPlaying(detail, next.videoId);
        assertTrue(PlayVideoTest.texts(detail.getView(), new StringBuilder()).contains(next.title));
        // The play url must carry a vkey parameter.
        assertTrue(MvPlayerManager.getInstance().playUrl.contains("vkey="));
    }
}
