/*
 * Checks that "explore" on the sign-in screen starts the interest guide and, after it, opens the
 * tabs on the first tab while the account stays signed out. The wait loop looks for the next
 * started activity both on the application and on the sign-in activity. Once a start is found,
 * AppProcess.passGuide drives the guide and returns the intent for the tabs.
 */
package com.tencent.mv.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.tencent.component.account.login.LoginManager;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.login.logic.GuideActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the app's start: "explore" on the sign-in screen opens the tabs without an account (on a
 * first run through the interest guide).
 */
@RunWith(RobolectricTestRunner.class)
public class AnonymousBrowseTest {
    /**
     * Started in the test and closed in stop; stays null if the start fails.
     */
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void exploreOpensTheTabsSignedOut() throws Exception {
        process = AppProcess.start();
        final SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The explore button is clicked with no sign-in first, so no account exists.
        sign.findViewById(AccountViewIds.login_anony_explore_into).performClick();
        final Intent[] next = new Intent[1];
        // The wait's result is not asserted; the assertNotNull below fails the test when nothing
        // is started in time.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The start may be recorded on the sign-in activity's shadow instead of the
                // application's, so both are checked.
                if (next[0] == null) next[0] = shadowOf(sign).getNextStartedActivity();
                return next[0] != null;
            }
        }, 20000);
        assertNotNull(next[0]);
        // A first run goes through the interest guide.
        assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
        // passGuide completes the guide and returns the intent it starts next.
        Intent afterGuide = AppProcess.passGuide(Robolectric.buildActivity(GuideActivity.class, next[0]).setup().visible().get());
        assertEquals("com.tencent.mv.SelectTabInHomePage", afterGuide.getAction());
        // Passing the guide must not sign anyone in.
        assertEquals(LoginManager.LoginStatus.NOT_LOGIN, AppContext.getAccountManager().getLoginStatus());
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, afterGuide).setup().get();
        // The tabs open on the first page, index 0.
        assertEquals(0, ((ViewPager) tabs.findViewById(ViewIds.viewpager)).getCurrentItem());
        AppProcess.print("MainTabActivity (signed out)", tabs);
        // Prints the commands the server received, to help diagnose a failure.
        System.out.println("[server] commands: " + process.commands);
    }
}
