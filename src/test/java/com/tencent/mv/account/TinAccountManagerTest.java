package com.tencent.mv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TinAccountManagerTest {
    @Test
    public void theLastLoginIsKeptForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        TinAccount account = new TinAccount("10001", "1");
        account.getExtras().putBoolean(TinAccount.EXTRA_AUTO_LOGIN, true);
        account.getExtras().putString(TinAccount.EXTRA_NICKNAME, "nick");
        TinAccountManager manager = new TinAccountManager(app);
        manager.setCurrentAccount(account);
        assertEquals("10001", manager.getUin());
        assertEquals(10001L, manager.getUid());

        TinAccountManager restarted = new TinAccountManager(app);
        assertNull(restarted.getCurrentUid());
        TinAccount last = restarted.getLastLoginAccount();
        assertEquals("10001", last.getId());
        assertEquals("1", last.getType());
        assertTrue(last.getExtras().getBoolean(TinAccount.EXTRA_AUTO_LOGIN, false));
        assertEquals("nick", last.getExtras().getString(TinAccount.EXTRA_NICKNAME));
    }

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
