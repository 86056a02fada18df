/*
 * Checks that the first-run video guide, started with no intent extras, goes on to MainActivity
 * and finishes itself.
 */
package com.tencent.mv.module.account.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.account.MainActivity;
import com.tencent.mv.module.account.video.TinVideoGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: the first-run video guide opens when Android starts it and goes on to the start screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideTest {
    /**
     * Started in the test and closed in stop; stays null if the start fails.
     */
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void videoGuideGoesOnToTheStart() throws Exception {
        process = AppProcess.start();
        // The guide is built with no intent, the way a plain launch would start it.
        TinVideoGuideActivity guide = Robolectric.buildActivity(TinVideoGuideActivity.class).setup().get();
        // Runs the work posted to the main looper, so the guide can start its next activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself after moving on.
        assertTrue(guide.isFinishing());
    }
}
