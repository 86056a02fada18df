package com.tencent.mv.module.account.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.account.login.logic.GuideActivity;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.roundrectpathview.RoundRectPathView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * From the app's start (signed in): the interest-tag guide opens when Android starts it with the
 * server's tags; "next" asks for a pick first, then sends the picked tags and goes to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestGuideTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    static View findTag(View view) {
        if (view instanceof RoundRectPathView) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tag = findTag(((ViewGroup) view).getChildAt(i));
                if (tag != null) return tag;
            }
        return null;
    }

    @Test
    public void nextGoesToTheTabs() throws Exception {
        process = AppProcess.start();
        process.signInWithQq();
        final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        // The tags come from the server (GuideInterestWord).
        assertTrue("no tags shown: " + process.commands, AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The list shows them 100 ms after they arrive (and animates them in).
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return findTag(guide.getWindow().getDecorView()) != null;
            }
        }, 20000));
        AppProcess.print("GuideActivity", guide);
        guide.findViewById(ViewIds.mNextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择一些感兴趣的类型吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());

        findTag(guide.getWindow().getDecorView()).performClick();
        guide.findViewById(ViewIds.mNextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // (other screens the app started meanwhile come first)
        while (next != null && next.getAction() == null) {
            System.out.println("[started] " + next);
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("com.tencent.mv.SelectTabInHomePage", next.getAction());
        assertTrue(guide.isFinishing());
        assertTrue("picked tags not sent: " + process.commands, AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("SelectInterestWord");
            }
        }, 20000));
    }
}
