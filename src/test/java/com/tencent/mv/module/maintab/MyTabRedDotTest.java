/*
 * Signs in, opens the tabs screen and selects tab index 3, then waits for the star dot view to
 * become visible. The test expects that the app has sent GetUndealCount and that RedDotManager
 * holds a positive star count. Tapping the stars layout must open a WebViewFragment, tagged with
 * its class name, whose KEY_URL argument equals the h5_star_account string. The tap must also
 * leave the dot hidden, with the manager's count back at 0.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.tencent.mv.AppProcess;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.web.WebViewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: after sign-in the server's undealt stars put a dot on 星星; tapping 星星 clears it and opens the star account page. */
@RunWith(RobolectricTestRunner.class)
public class MyTabRedDotTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void aStarDotAppearsAfterSignInAndATapClearsIt() throws Exception {
        process = AppProcess.start();
        android.content.Intent next = process.signInWithQq();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        ((TabLayout) tabs.findViewById(ViewIds.tabs)).getTabAt(3).select();
        final View dot = tabs.findViewById(MainTabViewIds.starsDot);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return dot.getVisibility() == View.VISIBLE;
            }
        }, 20000));
        assertTrue(process.hasCommand("GetUndealCount"));
        assertTrue(RedDotManager.getInstance().getStarRedDot() > 0);

        final MainTabActivity shown = tabs;
        tabs.findViewById(MainTabViewIds.starsLayout).performClick();
        // ... and opens the star account page over the tabs.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The page opened by the tap is looked up in the activity's fragment manager by
                // its class-name tag.
                return shown.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName()) != null;
            }
        }, 20000));
        // The URL argument must equal the resource string exactly.
        assertEquals(tabs.getString(StringResourceIds.h5_star_account), tabs.getSupportFragmentManager()
                .findFragmentByTag(WebViewFragment.class.getName()).getArguments().getString("KEY_URL"));
        // The dot and the counter are checked only after the page is present, so clearing must be
        // done by the time the tap's page has opened.
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(0, RedDotManager.getInstance().getStarRedDot());
    }
}
