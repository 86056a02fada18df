package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.app.ActivityTracker;
import com.tencent.mv.common.init.SignInTest;
import com.tencent.mv.detail.MVDetailProxy;
import com.tencent.mv.module.chart.ChartFragment2;
import com.tencent.mv.module.account.proxy.SignProxyImplement;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.wns.WnsClientHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainTabActivityTest.TrackedApp.class)
public class MainTabActivityTest {
    /** Tracks its activities from the start, as MvRealApplication does. */
    public static class TrackedApp extends Application {
        @Override
        protected void attachBaseContext(Context base) {
            ActivityTracker.getInstance().attach(this);
            super.attachBaseContext(base);
        }
    }

    /** A page opened on top of the tabs. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }
    }

    private ActivityController<MainTabActivity> controller;
    private MainTabActivity activity;

    private static Intent selectTab(int position) {
        return new Intent("com.tencent.mv.SelectTabInHomePage").putExtra("KEY_TAB_POSITION", position);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openTabs() throws Exception {
        SignInTest.startApp();
        // No backend answers: the tabs open with their empty pages (the feed's covers need EGL,
        // which Robolectric cannot host).
        WnsClientHolder.getInstance().getWnsClient().setServerUrl("{\"wifi\":\"127.0.0.1:9\",\"default\":\"127.0.0.1:9\"}");
        // The proxies MvRealApplication registers that these screens use.
        DetailProxy.setInstance(new MVDetailProxy());
        SignProxy.setInstance(new SignProxyImplement());
        controller = Robolectric.buildActivity(MainTabActivity.class, selectTab(0)).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void closeTabs() {
        controller.pause().stop().destroy();
        idle();
    }

    @Test
    public void tabSwitchShowsTheTab() {
        TabLayout tabs = (TabLayout) activity.findViewById(ViewIds.tabs);
        ViewPager pager = (ViewPager) activity.findViewById(ViewIds.viewpager);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        assertSame(activity, TabLauncher.getInstance());

        controller.newIntent(selectTab(2));
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, TabLauncher.getInstance().getCurrentTabIndex());
        boolean chartShown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            chartShown |= fragment instanceof ChartFragment2 && fragment.isResumed();
        assertTrue(chartShown);
    }

    @Test
    public void pageOpensOverTheTabsAndReselectPopsIt() {
        Bundle args = new Bundle();
        args.putString("key", "value");
        TabLauncher.getInstance().openTab(PageFragment.class.getName(), args);
        idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(PageFragment.class.getName());
        assertNotNull(page);
        assertEquals("value", page.getArguments().getString("key"));
        assertEquals(ViewIds.container_main, ((View) page.getView().getParent()).getId());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        TabLauncher.getInstance().prepare();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
