/*
 * Drives the sign-in screen under Robolectric in a fresh AppProcess. A Back key press must raise a
 * showing alert dialog without finishing the activity. Clicking the dialog's positive button must
 * then finish the activity, start an intent with the home category and broadcast the
 * GET_WHAT_EXIT_APP action. The process is closed in stop after each run.
 */
package com.tencent.mv.module.account.login.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.tencent.mv.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** From the app's start: Back on the sign-in screen asks first; confirming leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitConfirmTest {
    AppProcess process;

    @After
    public void stop() {
        // Guarded because process stays null if AppProcess.start throws before the assignment.
        if (process != null) process.close();
    }

    @Test
    public void backAsksThenLeaves() throws Exception {
        process = AppProcess.start();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        sign.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Picks up the dialog the Back press raised; null here means onKeyDown showed no
        // AlertDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(sign.isFinishing());
        System.out.println("[screen] exit dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work that follows the click may be posted to the main looper, so it is run before the
        // finishing state, the started intent and the broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sign.isFinishing());
        Intent home = shadowOf(sign).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        boolean exitSent = false;
        // Any recorded broadcast with that action sets the flag, whatever its position or how many
        // others were sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            exitSent |= "GET_WHAT_EXIT_APP".equals(sent.getAction());
        assertTrue(exitSent);
    }
}
