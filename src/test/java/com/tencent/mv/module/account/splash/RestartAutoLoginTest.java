/*
 * Stands in for a restart within one Robolectric run. After signing in, it clears the in-memory
 * account holders and login flags by reflection. It then checks that only the stored last-login
 * account, with its auto_login extra, remains. Next it calls LoginInitializer.init and waits for
 * LOGIN_SUCCEED with the same uin. Finally it launches MainActivity with the launcher intent and
 * expects the splash to start the SelectTabInHomePage action and finish.
 */
package com.tencent.mv.module.account.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.LazyValue;
import com.tencent.mv.AppProcess;
import com.tencent.mv.account.TinAccount;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.init.LoginInitializer;
import com.tencent.mv.module.account.MainActivity;
import com.tencent.mv.widget.GlobalActivityDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * From the app's start: after a QQ sign-in, the next start (here: the account holders and the
 * login flags dropped, as a new process has them, then the start's LoginInitializer.init) reads
 * the stored account back, logs in with it, and the splash goes straight to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartAutoLoginTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /**
     * Resets a static field of owner by reflection; the field is read with a null receiver, so it
     * must be static. An AtomicBoolean is set to false in place and value is ignored. Any other
     * field is treated as a LazyValue whose private value field is overwritten with value, so the
     * next read sees value rather than what was held. A field that is neither makes the final set
     * throw.
     */
    static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        if (field.get(null) instanceof AtomicBoolean) {
            ((AtomicBoolean) field.get(null)).set(false);
        } else {
            Field held = LazyValue.class.getDeclaredField("value");
            held.setAccessible(true);
            held.set(field.get(null), value);
        }
    }

    @Test
    public void theNextStartLogsInWithTheStoredAccount() throws Exception {
        process = AppProcess.start();
        assertNotNull(process.signInWithQq());
        String uin = AppContext.getLoginHelper().getLoginUin();
        assertNotNull(uin);

        // The next start: nothing of the account in memory, only what was stored.
        set(AppContext.class, "loginHolder", null);
        set(AppContext.class, "accountHolder", null);
        set(LoginInitializer.class, "loggedIn", null);
        set(LoginInitializer.class, "autoLoginStarted", null);
        // With the holders emptied there is no current uid, yet the stored last account must still
        // carry the earlier uin and the auto_login flag.
        assertNull(AppContext.getLoginHelper().getCurrentUid());
        TinAccount stored = AppContext.getLoginHelper().getLastLoginAccount();
        assertEquals(uin, stored.getId());
        assertTrue(stored.getExtras().getBoolean("auto_login", false));

        // Runs the start's login setup again on the cleared state; the login it begins finishes
        // later, so the status is waited on rather than read at once.
        LoginInitializer.getInstance().init(RuntimeEnvironment.getApplication(), true);
        assertTrue("auto-login did not succeed", AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return AppContext.getAccountManager().getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED;
            }
        }, 20000));
        assertEquals(uin, AppContext.getLoginHelper().getLoginUin());

        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advances the main looper by 3000 ms, so work the splash posts with delays up to that
        // long runs before the started activities are read.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        // (the upgrade pop-up that the sign-in's check asked for may come first)
        if (next != null && next.getComponent() != null && GlobalActivityDialog.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity consumes one intent per call, so after skipping
        // GlobalActivityDialog the following intent is the one checked here.
        assertNotNull("no screen after the splash", next);
        assertEquals("com.tencent.mv.SelectTabInHomePage", next.getAction());
        // The splash must have finished itself after handing off to the tabs.
        assertTrue(main.isFinishing());
    }
}
