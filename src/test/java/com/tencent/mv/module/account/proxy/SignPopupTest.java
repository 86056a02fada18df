/*
 * Checks the sign-in gate reached from the main tabs in a fresh app process.
 * SignProxy.signWithCallback for a signed-out user returns false and shows the dialog fragment
 * tagged AuthFragmentDialogFragment. Clicking its QQAuthButton must then run the callback, remove
 * the dialog, set the login status to LOGIN_SUCCEED and give a positive uid. A one-element array
 * carries the callback's flag out of the anonymous class, and AppProcess.idleUntil waits for each
 * condition within the given time limit.
 */
package com.tencent.mv.module.account.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.tencent.component.account.login.LoginManager;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.proxy.sign.SignCallback;
import com.tencent.mv.proxy.sign.SignProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: signed out on the tabs, an action that needs an account gets the log-in
 * pop-up; signing in with QQ there closes it and runs the waiting action.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPopupTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void popupSignsInAndRunsTheWaitingAction() throws Exception {
        process = AppProcess.start();
        // The SelectTabInHomePage action with KEY_TAB_POSITION 0 opens the tabs on their first
        // tab.
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent("com.tencent.mv.SelectTabInHomePage").putExtra("KEY_TAB_POSITION", 0)).setup().get();
        // An array element, not a plain local, because the anonymous callback can only capture
        // effectively final locals; it writes through the array instead.
        final boolean[] done = new boolean[1];
        boolean signed = SignProxy.getInstance().signWithCallback(tabs, new SignCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        // Runs what the call posted to the main looper, so the pop-up fragment has been added
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // false here means the action was not run at once but left waiting for a sign-in.
        assertFalse(signed);
        final FragmentManager fm = tabs.getSupportFragmentManager();
        DialogFragment popup = (DialogFragment) fm.findFragmentByTag("AuthFragmentDialogFragment");
        assertNotNull(popup);

        popup.getDialog().findViewById(AccountViewIds.QQAuthButton).performClick();
        assertTrue("the waiting action did not run", AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return done[0];
            }
        }, 20000));
        // This wait's result is not asserted; the assertEquals below fails instead if the dialog
        // is still present after the 5000 limit.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return fm.findFragmentByTag("AuthFragmentDialogFragment") == null;
            }
        }, 5000);
        assertEquals(null, fm.findFragmentByTag("AuthFragmentDialogFragment"));
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, AppContext.getAccountManager().getLoginStatus());
        assertTrue(AppContext.getLoginHelper().getUid() > 0);
    }
}
