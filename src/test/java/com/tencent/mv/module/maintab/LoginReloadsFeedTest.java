/*
 * Walks a user from the sign-in screen into the tabs without an account, waits for the home feed's
 * first page, then signs in with QQ and waits for a fresh GetRecommendFeed. The intent caught from
 * the sign-in screen starts MainTabActivity, and RecommendFeedTest.list finds the feed's
 * RecyclerView. count tallies GetRecommendFeed commands in the process's shared command log, so
 * the test can tell a new request from the first one. The last check compares the new top row with
 * the row that was first before signing in.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendAdapter;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** From the app's start: browsing without an account, then signing in reloads the home feed (a new GetRecommendFeed, its page on top). */
@RunWith(RobolectricTestRunner.class)
public class LoginReloadsFeedTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void signingInReloadsTheFeed() throws Exception {
        process = AppProcess.start();
        ActivityController<SignActivity> signing = Robolectric.buildActivity(SignActivity.class).setup();
        final SignActivity sign = signing.get();
        sign.findViewById(AccountViewIds.login_anony_explore_into).performClick();
        final Intent[] next = new Intent[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The explore button's next screen may be recorded on the application's shadow or
                // on the activity's, so both are polled; once an intent is caught, the null checks
                // stop further reads.
                if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next[0] == null) next[0] = shadowOf(sign).getNextStartedActivity();
                // The sign-in screen finishes as it opens the tabs.
                return next[0] != null && sign.isFinishing();
            }
        }, 20000));
        // The sign-in activity is taken through the rest of its lifecycle before the tabs are
        // built from its intent.
        signing.pause().stop().destroy();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next[0]).setup().get();
        final RecyclerView list = RecommendFeedTest.list(tabs, RecommendFragment.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        }, 20000));
        // The feed above was loaded with no account: the login helper reports uid 0.
        assertEquals(0L, AppContext.getLoginHelper().getUid());
        // The RecyclerView's adapter is a HeaderFooterAdapter; the feed rows live in the
        // RecommendAdapter it wraps.
        final RecommendAdapter feeds = (RecommendAdapter) ((HeaderFooterAdapter) list.getAdapter()).getAdapter();
        final int shown = feeds.getData().size();
        final int asked = count();

        process.signInWithQq();
        assertTrue(AppContext.getLoginHelper().getUid() > 0);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Both must grow: a new request alone could still be in flight, and new rows alone
                // would not show that a new request produced them.
                return count() > asked && feeds.getData().size() > shown;
            }
        }, 20000));
        AppProcess.print("home tab after signing in", tabs);
        // The reloaded page is the server's first page again, now on top.
        assertEquals(feeds.getData().get(shown).feed.video.videoId, feeds.getData().get(0).feed.video.videoId);
    }

    /**
     * Counts log entries ending in .GetRecommendFeed; for example, a log of X.GetRecommendFeed,
     * X.GetSearchHotTag, X.GetRecommendFeed gives 2.
     */
    int count() {
        int n = 0;
        for (String c : process.commands) if (c.endsWith(".GetRecommendFeed")) n++;
        return n;
    }
}
