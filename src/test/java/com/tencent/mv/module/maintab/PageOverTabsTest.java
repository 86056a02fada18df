/*
 * Opens the tabs screen signed in and checks that the activity is the TabLauncher instance. The
 * intent started by selectTab must resolve back to MainTabActivity, and delivering it through
 * newIntent must move the pager to item 3. openTab then places PageFragment, by class name and
 * with the given arguments, into container_main with one back stack entry. prepare must pop it
 * again, leaving the back stack empty.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.AppProcess;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * From the app's start: TabLauncher.selectTab's intent switches the open tabs screen; a page opened
 * through TabLauncher goes over the tabs on the back stack and reselecting (prepare) pops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOverTabsTest {
    /** A page opened on top of the tabs. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare View is enough here: the test only reads its arguments and which container
            // its parent is.
            return new View(getContext());
        }
    }

    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void selectTabAndPagesOverTheTabs() throws Exception {
        process = AppProcess.start();
        ActivityController<MainTabActivity> controller =
                Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup();
        MainTabActivity tabs = controller.get();
        // Later getInstance calls in this test reach this same activity.
        assertSame(tabs, TabLauncher.getInstance());

        TabLauncher.selectTab(3, tabs, new Bundle());
        // The shadow records the intent that selectTab started. It is resolved through the package
        // manager instead of being compared by component, so any intent form that lands on
        // MainTabActivity passes.
        Intent select = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(select, 0).activityInfo.name);
        controller.newIntent(select);
        // Idling the main looper runs the work posted for the new intent before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) tabs.findViewById(ViewIds.viewpager)).getCurrentItem());

        Bundle args = new Bundle();
        args.putString("key", "value");
        TabLauncher.getInstance().openTab(PageFragment.class.getName(), args);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = tabs.getSupportFragmentManager().findFragmentByTag(PageFragment.class.getName());
        assertNotNull(page);
        assertEquals("value", page.getArguments().getString("key"));
        // The page's parent view must be container_main, not the pager.
        assertEquals(ViewIds.container_main, ((View) page.getView().getParent()).getId());
        assertEquals(1, tabs.getSupportFragmentManager().getBackStackEntryCount());

        // prepare is the reselect step; it must pop the page off the back stack.
        TabLauncher.getInstance().prepare();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSupportFragmentManager().getBackStackEntryCount());
    }
}
