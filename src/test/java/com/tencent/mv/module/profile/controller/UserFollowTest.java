/*
 * Follows two artists for the signed-in user directly on the backend, then opens the follow list
 * from the My tab and expects both. Tapping the first row's follow button sets that artist's
 * hasFollow to 0 right away, before any server answer. The test then waits until the backend has
 * seen a Follow command and both the fragment's list and the adapter hold one entry. A last check
 * confirms that the artist left is not the one unfollowed.
 */
package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GARNERIX.FollowReq;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.maintab.MyProfileSummaryTest;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: My tab 关注 lists the followed artists; the button unfollows on the server and the artist leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void theFollowListShowsTheArtistsAndTheButtonTogglesTheFollow() throws Exception {
        process = AppProcess.start();
        android.content.Intent next = process.signInWithQq();
        final long uin = AppContext.getLoginHelper().getUid();
        // Each request is handled by the backend before the activity starts, so the first load of
        // the list sees both follows.
        for (long artist : new long[] {101L, 102L}) {
            FollowReq req = new FollowReq();
            req.identify = artist;
            req.userType = 1;
            req.isFollow = 1;
            MyProfileSummaryTest.call(process.backend, uin, "MVService.Profile.Follow", "Follow", req);
        }
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        ((TabLayout) tabs.findViewById(ViewIds.tabs)).getTabAt(3).select();
        // Not asserted: this only gives the profile load time to start before the list is opened.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("GetUserProfile");
            }
        }, 20000);
        tabs.findViewById(MainTabViewIds.followLayout).performClick();
        final UserFollowFragment[] page = new UserFollowFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                page[0] = (UserFollowFragment) tabs.getSupportFragmentManager().findFragmentByTag(UserFollowFragment.class.getName());
                // Counts the list that onTabUnselected() returns, which is null until it has
                // loaded.
                return page[0] != null && page[0].followListFragment.onTabUnselected() != null
                        && page[0].followListFragment.onTabUnselected().size() == 2;
            }
        }, 20000));
        AppProcess.print("follows", tabs);
        RecyclerView list = MyTabJobs.findRecycler(page[0].followListFragment.getView());
        MyTabJobs.layout(list);
        // This is the same object as the list's first entry, so the change the click makes to it
        // shows up here.
        GARNERIX.Artist first = page[0].followListFragment.onTabUnselected().get(0);
        assertEquals(1, first.hasFollow);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ProfileViewIds.followBtn).performClick();
        // Checked right after the click, without idling, so the flag must change on the click
        // itself rather than on the server's answer.
        assertEquals(0, first.hasFollow);
        // Once the server took the unfollow, the artist leaves the list.
        final RecyclerView shown = list;
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("Follow") && page[0].followListFragment.onTabUnselected().size() == 1
                        && shown.getAdapter().getItemCount() == 1;
            }
        }, 20000));
        // Compares ids: after the removal the remaining entry must be a different artist.
        assertTrue(page[0].followListFragment.onTabUnselected().get(0).artistId != first.artistId);
    }
}
