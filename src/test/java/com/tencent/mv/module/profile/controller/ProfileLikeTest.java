/*
 * Signs in, likes two videos directly on the in-process backend, then opens the liked list from
 * the My tab and checks that it lists both. It removes the first row through edit mode and the
 * confirm dialog. It then waits for the page's count and list to drop to one, with a LikeVideo
 * command seen. Next it sends an unlike for the remaining video through
 * ProfileProxyInterface.openSongList. A background-thread observer of COMMON_LIKE_VIDEO reads the
 * shown list's size while the event is still off the main thread; it must still be one there, and
 * the list empties only afterwards.
 */
package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GARNERIX.LikeVideoReq;
import GARNERIX.Video;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.maintab.MyProfileSummaryTest;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** From the app's start: My tab 收藏 lists the liked videos; edit, select and delete unlikes on the server;
 * an unlike from elsewhere leaves the list by the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ProfileLikeTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void favoritesListTheLikedVideosAndBatchUnlikeRemovesTheSelected() throws Exception {
        process = AppProcess.start();
        android.content.Intent next = process.signInWithQq();
        // The uid of the signed-in user; the likes below are stored under it, so the page loads
        // them after sign-in.
        long uin = AppContext.getLoginHelper().getUid();
        LikeVideoReq like = new LikeVideoReq();
        like.videoIdList = new ArrayList<Long>();
        like.videoIdList.add(1001L);
        like.videoIdList.add(1002L);
        // isLike 1 together with a two-id videoIdList likes both videos in one request.
        like.isLike = 1;
        // The backend is called directly, before the activity is built, so the first profile load
        // already sees two likes.
        MyProfileSummaryTest.call(process.backend, uin, "MVService.Detail.LikeVideo", "LikeVideo", like);

        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        ((TabLayout) tabs.findViewById(ViewIds.tabs)).getTabAt(3).select();
        // The result is not asserted: this wait only gives the profile load time, and the next
        // click goes ahead either way.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("GetUserProfile");
            }
        }, 20000);
        tabs.findViewById(MainTabViewIds.likeLayout).performClick();
        final ProfileLikeFragment[] page = new ProfileLikeFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                page[0] = (ProfileLikeFragment) tabs.getSupportFragmentManager().findFragmentByTag(ProfileLikeFragment.class.getName());
                // Counts the rows in the list applyNavigationMode() returns, which is null until
                // the list has loaded.
                return page[0] != null && page[0].mvEditFragment.applyNavigationMode() != null
                        && page[0].mvEditFragment.applyNavigationMode().size() == 2;
            }
        }, 20000));
        // The page's profile count must agree with the two rows.
        assertEquals(2, page[0].profile.videoCount);

        // Edit mode comes first; the layout below then builds the holders so the first row can be
        // selected.
        page[0].editButton.performClick();
        RecyclerView list = MyTabJobs.findRecycler(page[0].mvEditFragment.getView());
        MyTabJobs.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        page[0].getView().findViewById(ProfileViewIds.edit_bottom_bar).findViewById(ProfileViewIds.delete).performClick();
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.tencent.mv.view.ViewIds.customButtonContainer);
        // The last button of the confirm dialog confirms the delete.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return page[0].profile.videoCount == 1 && page[0].mvEditFragment.applyNavigationMode().size() == 1
                        && process.hasCommand("LikeVideo");
            }
        }, 20000));

        // An unlike from elsewhere (as the detail page sends it) while the list is shown: the shown
        // list is changed on the main thread, not on the event's background thread.
        Video left = (Video) page[0].mvEditFragment.applyNavigationMode().get(0).data;
        // A one-slot array lets the anonymous observer write the size; -1 means the callback has
        // not run.
        final int[] sizeOffMain = {-1};
        // While the test thread waits on this latch the main looper is not idled, so a change
        // posted to the main thread cannot have run when the size is read.
        final CountDownLatch seen = new CountDownLatch(1);
        Observer probe = new Observer() {
            public void onEventBackgroundThread(Event e) {
                // Read on the event's background thread; a value of 1 shows that this thread left
                // the shown list alone.
                sizeOffMain[0] = page[0].mvEditFragment.applyNavigationMode().size();
                seen.countDown();
            }
            public void onEventMainThread(Event e) {}
            public void onEventAsync(Event e) {}
            public void onEventPostThread(Event e) {}
        };
        // Registered for background-thread delivery with the filter array as given, so
        // onEventBackgroundThread is the callback that fires.
        EventCenter.instance.addObserver(probe, "COMMON_LIKE_VIDEO", ThreadMode.BackgroundThread, new int[]{1});
        ArrayList<Long> ids = new ArrayList<Long>();
        ids.add(left.videoId);
        ArrayList<Video> videos = new ArrayList<Video>();
        videos.add(left);
        // Sends the unlike for the one remaining video; both the id list and the video list hold
        // that single video.
        ProfileProxyInterface.getInstance().openSongList(ids, null, false, 0, "detail", videos, "117");
        // Blocks the test thread for up to 10 seconds waiting for the background callback; a
        // timeout returns false and fails the test.
        assertTrue(seen.await(10, TimeUnit.SECONDS));
        // Removed before the assertions so the probe sees no later events.
        EventCenter.instance.removeObserver(probe);
        assertEquals(1, sizeOffMain[0]);
        // The list empties and the count reaches zero only once the main looper is idled again.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return page[0].profile.videoCount == 0 && page[0].mvEditFragment.applyNavigationMode().isEmpty();
            }
        }, 20000));
        AppProcess.print("favorites after unlike", tabs);
    }
}
