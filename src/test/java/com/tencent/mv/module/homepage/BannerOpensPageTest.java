/*
 * Selects the second tab of the signed-in main tabs and waits for the explore list's
 * AutoScrollGallery to get banners. It then clicks the first banner whose action type is 1. After
 * that it expects a WebViewFragment, found by its class-name tag, whose KEY_URL argument equals
 * that banner's trimmed web URL. The view and list lookups come from RecommendFeedTest.
 */
package com.tencent.mv.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.homepage.callback.ExploreFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.RecommendFeedTest;
import com.tencent.mv.view.module.homepage.vm.impl.AutoScrollGallery;
import com.tencent.mv.web.WebViewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import GARNERIX.Banner;

/** From the app's start: tapping a web banner (action type 1) on the explore tab opens its page in the tabs. */
@RunWith(RobolectricTestRunner.class)
public class BannerOpensPageTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void webBannerOpensItsPage() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        RecommendFeedTest.find(tabs.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        final RecyclerView explore = RecommendFeedTest.list(tabs, ExploreFragment.class);
        // An array slot so the condition can hand the found gallery back to the test.
        final AutoScrollGallery[] gallery = new AutoScrollGallery[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                gallery[0] = RecommendFeedTest.find(explore, AutoScrollGallery.class);
                return gallery[0] != null && gallery[0].getAdapter() != null && gallery[0].getAdapter().getCount() > 0;
            }
        }, 20000));
        Banner web = null;
        // The loop stops at the first banner with a non-null action of type 1; banners without an
        // action are skipped.
        for (int i = 0; i < gallery[0].getAdapter().getCount() && web == null; i++) {
            Banner banner = (Banner) gallery[0].getAdapter().getItem(i);
            if (banner.action != null && banner.action.type == 1) {
                web = banner;
                // The item click carries position i and id i; the view argument is the gallery's
                // first child.
                gallery[0].performItemClick(gallery[0].getChildAt(0), i, i);
            }
        }
        assertNotNull(web);
        // Runs the pending fragment transactions at once, so the page is present when looked up.
        tabs.getSupportFragmentManager().executePendingTransactions();
        Fragment page = tabs.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        assertNotNull(page);
        // The page's argument must equal the banner's URL with surrounding whitespace removed.
        assertEquals(web.action.scheme.webURL.trim(), page.getArguments().getString("KEY_URL"));
    }
}
