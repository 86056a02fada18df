package com.tencent.mv.module.account.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.common.init.SignInTest;
import com.tencent.mv.module.account.login.logic.GuideActivity;
import com.tencent.mv.module.account.video.TinVideoGuideActivity;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.roundrectpathview.RoundRectPathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two guide screens Android may start: each opens and its way on leads to the next screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideScreensTest {
    @Before
    public void setUp() throws Exception {
        SignInTest.startApp();
    }

    private static View findTag(View view) {
        if (view instanceof RoundRectPathView)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tag = findTag(((ViewGroup) view).getChildAt(i));
                if (tag != null)
                    return tag;
            }
        return null;
    }

    /** Next needs a picked tag once tags are shown; before any arrive it goes on at once. */
    @Test
    public void interestGuideNextGoesToTheTabs() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tag = findTag(activity.getWindow().getDecorView());
        if (tag != null)
            tag.performClick();
        activity.findViewById(ViewIds.mNextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.tencent.mv.SelectTabInHomePage", started.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoGuideGoesOnToTheStart() {
        TinVideoGuideActivity activity = Robolectric.buildActivity(TinVideoGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.tencent.mv.module.account.MainActivity", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
