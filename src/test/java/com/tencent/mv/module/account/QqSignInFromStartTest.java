/*
 * Checks that QQ sign-in on the sign-in screen returns an intent that opens the tabs, and that the
 * account then has a uid the server issued.
 */
package com.tencent.mv.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: QQ sign-in on the sign-in screen reaches the tabs with a uin the server issued. */
@RunWith(RobolectricTestRunner.class)
public class QqSignInFromStartTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void qqSignInReachesTheTabs() throws Exception {
        process = AppProcess.start();
        // signInWithQq runs the whole QQ flow and returns the intent started at its end.
        Intent next = process.signInWithQq();
        assertNotNull(next);
        assertEquals("com.tencent.mv.SelectTabInHomePage", next.getAction());
        // A uid above zero comes only from the server's answer.
        assertTrue(AppContext.getLoginHelper().getUid() > 0);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // Prints the tabs screen to help diagnose a failure.
        AppProcess.print("MainTabActivity", tabs);
    }
}
