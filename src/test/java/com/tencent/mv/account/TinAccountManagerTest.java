/*
 * Checks that removing the signed-in account clears the manager's current account and also the
 * last-login record, which a second manager built on the same application reads back.
 */
package com.tencent.mv.account;

import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs under a plain Application, so none of the app's own start-up code runs before the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TinAccountManagerTest {
    @Test
    public void aRemovedAccountIsNoLongerTheLastLogin() {
        Application app = RuntimeEnvironment.getApplication();
        TinAccountManager manager = new TinAccountManager(app);
        manager.setCurrentAccount(new TinAccount("10002", "3"));
        manager.removeAccount("10002");
        assertNull(manager.getCurrentAccount());
        assertNull(new TinAccountManager(app).getLastLoginAccount());
    }
}
