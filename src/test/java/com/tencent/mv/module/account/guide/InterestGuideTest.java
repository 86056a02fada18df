package com.tencent.mv.module.account.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.module.account.login.logic.GuideActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.setting.SettingViewIds;
import com.tencent.mv.setting.SettingsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the app's start: a new account's first sign-in opens the interest-tag guide (the server's
 * profile in the sign-in answer says the account has not been through it) with the server's tags; "next" asks for a pick first, then sends the picked tags and goes to the tabs;
 * the account's next sign-in goes straight to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestGuideTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void firstSignInShowsTheGuide() throws Exception {
        process = AppProcess.start();
        // Another account of this install has been through the guide: the server's flag for this one decides.
        AppContext.getPreferencesManager().getPreferences("CHECK_SHOW_GUIDE", "CHECK_SHOW_GUIDE").edit().putInt("IF_ALREADY_SHOW_GUIDE", 1).commit();
        Intent first = process.signInWithQqOnly();
        assertNotNull(first);
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().visible().get();
        // The tags come from the server (GuideInterestWord).
        assertNotNull("no tags shown: " + process.commands, AppProcess.guideTag(guide));
        AppProcess.print("GuideActivity", guide);
        guide.findViewById(com.tencent.mv.view.ViewIds.mNextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择一些感兴趣的类型吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());

        Intent next = AppProcess.passGuide(guide);
        assertNotNull(next);
        assertEquals("com.tencent.mv.SelectTabInHomePage", next.getAction());
        assertTrue(guide.isFinishing());
        assertTrue("picked tags not sent: " + process.commands, AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("SelectInterestWord");
            }
        }, 20000));


        // The account's next sign-in (after "退出登录" in settings) goes straight to the tabs.
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        SettingsPage.open(tabs).getView().findViewById(SettingViewIds.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                Intent i = shadowOf(tabs).getNextStartedActivity();
                return i != null && SignActivity.class.getName().equals(i.getComponent().getClassName());
            }
        }, 10000));
        assertEquals("com.tencent.mv.SelectTabInHomePage", process.signInWithQqOnly().getAction());
    }
}
