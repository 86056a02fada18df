package com.tencent.mv.common.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.LazyValue;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.thirdparty.QqAuthManager;
import com.tencent.mv.module.account.thirdparty.WeChatAuthManager;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.mv.wxapi.WXEntryActivity;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.service.WnsMain;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The sign-in screen against the WNS service and the server stand-in: QQ and WeChat sign in and
 * go on to the tabs with the account the server gave; Back asks before leaving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInTest {
    /** One server for the class: the WNS session of the process stays connected to it. */
    private static WnsStubServer server;
    private ActivityController<SignActivity> controller;
    private SignActivity activity;

    /** Drops what an earlier test in this JVM left in the process-wide holders, as a new process would. */
    public static void freshProcess() throws Exception {
        for (Class<?> holderClass : new Class<?>[] {AppContext.class, WeChatAuthManager.class, QqAuthManager.class}) {
            for (Field field : holderClass.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && LazyValue.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Field value = LazyValue.class.getDeclaredField("value");
                    value.setAccessible(true);
                    value.set(field.get(null), null);
                }
            }
        }
        for (String flag : new String[] {"loggedIn", "autoLoginStarted"}) {
            Field field = LoginInitializer.class.getDeclaredField(flag);
            field.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) field.get(null)).set(false);
        }
        Field client = WnsClientHolder.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    /**
     * A new process of the app: fresh holders, the WNS service bound (the system's part) and the
     * client pointed at the server stand-in, as the app's server setting does.
     */
    public static void startApp() throws Exception {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.initialize(app, new HostInterface() {
            public void logDebug(String string) {
            }

            public void logInfo(String tag, String message) {
            }

            public void logError(String tag, String message) {
            }

            public int getLogLevel() {
                return 0;
            }

            public ReportSession getReportSession() {
                return null;
            }
        });
        AppContext.setApplication(app);
        if (server == null)
            server = WnsStubServer.start(0, MvBackend.fromShippedData());
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
        WnsClient client = WnsClientHolder.getInstance().getWnsClient();
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + server.getPort() + "\",\"default\":\"127.0.0.1:" + server.getPort() + "\"}");
        client.startService();
    }

    @Before
    public void startSignScreen() throws Exception {
        startApp();
        // What LoginInitializer.init registers in the main process.
        AppContext.getAccountManager().setListener(new LoginListener(LoginInitializer.getInstance()));
        controller = Robolectric.buildActivity(SignActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void closeSignScreen() {
        // Its fragments stop observing the login events.
        controller.pause().stop().destroy();
        idle();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        server = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the next activity is started, as the login result comes back. */
    private Intent awaitStarted(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null)
                started = shadowOf(activity).getNextStartedActivity();
            if (started != null && !WXEntryActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()))
                return started;
            if (started != null)
                Robolectric.buildActivity(WXEntryActivity.class, started).create();
            Thread.sleep(20);
        }
        return null;
    }

    private String lastLoginBy() {
        return AppContext.getPreferencesManager().getDefaultPreferences().getString("login_last_login_by_what", "");
    }

    private void assertSignedInAndOnTheTabs(Intent started) {
        assertNotNull(started);
        assertEquals("com.tencent.mv.SelectTabInHomePage", started.getAction());
        assertEquals(0, started.getIntExtra("KEY_TAB_POSITION", -1));
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, AppContext.getAccountManager().getLoginStatus());
        assertNotNull(AppContext.getLoginHelper().getLoginUin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qqSignInReachesTheTabs() throws Exception {
        activity.findViewById(AccountViewIds.QQAuthButton).performClick();
        Intent started = awaitStarted(20000);
        assertEquals("QQ", lastLoginBy());
        assertSignedInAndOnTheTabs(started);
    }

    @Test
    public void weChatSignInReachesTheTabs() throws Exception {
        activity.findViewById(AccountViewIds.WeiXinAuthButton).performClick();
        Intent started = awaitStarted(20000);
        assertEquals("WX", lastLoginBy());
        assertSignedInAndOnTheTabs(started);
    }

    @Test
    public void anonymousBrowseReachesTheTabs() throws Exception {
        activity.findViewById(AccountViewIds.login_anony_explore_into).performClick();
        Intent started = awaitStarted(20000);
        assertNotNull(started);
        assertEquals("com.tencent.mv.SelectTabInHomePage", started.getAction());
        assertEquals(LoginManager.LoginStatus.NOT_LOGIN, AppContext.getAccountManager().getLoginStatus());
    }

    @Test
    public void aRestartLogsInWithTheStoredAccount() throws Exception {
        activity.findViewById(AccountViewIds.QQAuthButton).performClick();
        assertSignedInAndOnTheTabs(awaitStarted(20000));
        String uin = AppContext.getLoginHelper().getLoginUin();

        freshProcess();
        AppContext.getAccountManager().setListener(new LoginListener(LoginInitializer.getInstance()));
        assertEquals(null, AppContext.getLoginHelper().getLoginUin());
        // What LoginInitializer.init does at start in the main process.
        LoginInitializer.getInstance().performAutoLogin(false);
        long end = System.currentTimeMillis() + 20000;
        while (AppContext.getAccountManager().getLoginStatus() != LoginManager.LoginStatus.LOGIN_SUCCEED && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, AppContext.getAccountManager().getLoginStatus());
        assertEquals(uin, AppContext.getLoginHelper().getLoginUin());
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
