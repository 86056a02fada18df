/*
 * Plays a chart video until the play history holds it, then works that entry through the history
 * page: listing it, liking it from the row's more menu, and deleting it in edit mode. The first
 * wait feeds surface updates to the player view's listener on each poll while the player is
 * playing, until the history counts one entry. The page is found by its fragment tag. Every later
 * step reads the same list and the page's editFragment, so the like and the delete act on the row
 * listed first. The like observer is removed right after its wait, so it does not outlive its
 * step.
 */
package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.MvPlayerManager;
import com.tencent.mv.detail.PlayVideoTest;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** From the app's start: a played chart video is in the play history (home history button); liking it from its more menu finishes; deleting it there removes it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void aPlayedVideoIsInTheHistoryAndDeletingItRemovesIt() throws Exception {
        process = AppProcess.start();
        VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        // The detail page lives in the main tab activity, so the history button and the history
        // fragment are both looked up there.
        final MainTabActivity tabs = (MainTabActivity) detail.getActivity();
        // The system's part: the compositor hands the player view the frames drawn on it.
        final TextureView.SurfaceTextureListener surface = PlayVideoTest.find(detail.getView(), TextureView.class).getSurfaceTextureListener();
        // One texture object is reused for every update callback.
        final SurfaceTexture texture = new SurfaceTexture(0);
        final VideoHistory history = VideoHistory.getInstance();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Updates are fed only while the player reports playing, so no frame is signalled
                // before playback starts.
                if (MvPlayerManager.getInstance().isPlaying()) surface.onSurfaceTextureUpdated(texture);
                return history.size() == 1;
            }
        }, 20000));
        // The title is kept only for the log line printed after deletion.
        final String played = history.getVideos().get(0).title;

        tabs.findViewById(ViewIds.btn_history).performClick();
        final HistoryFragment[] page = new HistoryFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                page[0] = (HistoryFragment) tabs.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
                // The wait needs the edit fragment and its list, not just the page, because the
                // row count checked below depends on the list having loaded its one entry.
                return page[0] != null && page[0].editFragment != null && page[0].editFragment.applyNavigationMode() != null
                        && page[0].editFragment.applyNavigationMode().size() == 1;
            }
        }, 20000));
        View root = page[0].getView();
        RecyclerView list = MyTabJobs.findRecycler(root);
        // Measuring and laying out the list creates its view holders, which
        // findViewHolderForAdapterPosition needs.
        MyTabJobs.layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        AppProcess.print("history", tabs);

        // Liking the row from its more menu: the finished like is posted under the video's id.
        final AtomicBoolean likeFinished = new AtomicBoolean();
        Observer likeObserver = new Observer() {
            public void onEventAsync(Event event) {}
            public void onEventBackgroundThread(Event event) {}
            public void onEventMainThread(Event event) {}
            public void onEventPostThread(Event event) { likeFinished.set(true); }
        };
        // Registered before the clicks, so a like that finishes quickly is not missed; the event
        // name carries the first history entry's id.
        EventCenter.instance.addObserver(likeObserver, "MoreGridMenu_likevideo_" + history.getVideos().get(0).videoId, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ProfileViewIds.more_btn).performClick();
        // The item is looked up inside page[0].moreMenu, so the more button click above must
        // already have opened it.
        page[0].moreMenu.findViewById(6).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            // The backend must have seen a LikeVideo command and the post-thread callback must
            // have run, so a request that was sent but never finished fails the wait.
            public boolean holds() { return process.hasCommand("LikeVideo") && likeFinished.get(); }
        }, 20000));
        EventCenter.instance.removeObserver(likeObserver);

        // Edit mode is entered first, and the list is laid out again before the click so the row's
        // holder matches the redrawn list.
        root.findViewById(ProfileViewIds.editBtn).performClick();
        MyTabJobs.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        root.findViewById(ProfileViewIds.edit_bottom_bar).findViewById(ProfileViewIds.delete).performClick();
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.customButtonContainer);
        // The last button of the confirm dialog is taken as the confirming one.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The stored history and the page's list must both be empty, so the delete is
                // checked from storage through to the screen.
                return history.size() == 0 && page[0].editFragment.applyNavigationMode().isEmpty();
            }
        }, 20000));
        System.out.println("[deleted] " + played);
    }
}
