package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.tencent.mv.base.ui.BaseHostActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.component.app.ActivityTracker;
import com.tencent.mv.common.AppContext;
import com.qq.jce.wup.c;
import com.tencent.mv.common.push.PushManager;
import com.tencent.mv.module.account.proxy.SignProxyImplement;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.maintab.MyProfileFragment;
import com.tencent.mv.module.share.qq.QqShareProvider;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.module.profile.proxy.ProfileProxyImplement;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


/** My tab: a pushed star dot (the push branch; the dot after sign-in is MyTabRedDotTest, the other jobs have their own from-start tests). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyTabTest.TrackedApp.class)
public class MyTabTest {
    /** Until MvRealApplication is in the build: an application attached to ActivityTracker as the app's own is. */
    public static class TrackedApp extends Application {
        @Override
        protected void attachBaseContext(Context base) {
            ActivityTracker.getInstance().attach(this);
            super.attachBaseContext(base);
        }
    }

    static final int CONTAINER = 0x7f7f0001;
    Application app;
    BaseHostActivity host;

    /** The main tab's dispatchEvent part: adds the named fragment on top, as MainTabActivity does. */
    class HostPage implements TabPage {
        public int getCurrentTab() { return 3; }
        public boolean isLoading() { return true; }
        public void dispatchEvent(String name, Bundle paras) {
            Fragment f = Fragment.instantiate(host, name, paras);
            host.getSupportFragmentManager().beginTransaction().add(CONTAINER, f, name).commitNow();
        }
        public void onReselect() { }
        public void onSaveState(Bundle outState) { }
        public void onNewIntent2(Bundle args) { }
        public void onHide() { }
        public void onShow() { }
        public boolean isSelectable(Context context) { return true; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new HostInterface() {
            public void logDebug(String string) { }
            public void logInfo(String tag, String message) { }
            public void logError(String tag, String message) { }
            public int getLogLevel() { return 0; }
            public ReportSession getReportSession() { return null; }
        });
        SignProxy.setInstance(new SignProxyImplement());
        ProfileProxyInterface.setInstance(new ProfileProxyImplement());
        ShareProxyInterface.setInstance(new QqShareProvider());
        TabLauncher.setInstance(new HostPage());
        host = Robolectric.buildActivity(BaseHostActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(CONTAINER);
        host.setContentView(container);
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    static byte[] starPush() {
        c packet = new c();
        packet.a("utf-8");
        packet.a("title", "t");
        packet.a("alert", "a");
        packet.a("schema", "mvshow://mv/explore");
        packet.a("activeGiftDot", "1");
        packet.a("pushtype", "2");
        packet.a("taskid", Integer.valueOf(1));
        return packet.e();
    }

    @Test
    public void aPushedStarDotShowsOnMyTabAndATapClearsIt() throws Exception {
        MyProfileFragment tab = new MyProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, tab).commitNow();
        ShadowLooper.idleMainLooper();
        View dot = tab.getView().findViewById(MainTabViewIds.starsDot);
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(View.VISIBLE, tab.getView().findViewById(MainTabViewIds.loginBtn).getVisibility());

        PushManager.getInstance().onPush(0L, starPush());
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        tab.getView().findViewById(MainTabViewIds.starsLayout).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(0, RedDotManager.getInstance().getStarRedDot());
    }
}
