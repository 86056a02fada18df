package com.tencent.mv.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.HomePageAdapter;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: scrolling the explore tab to its end asks the server for the next page of groups (GetExplorer with the cookie) and shows them. */
@RunWith(RobolectricTestRunner.class)
public class ExploreLoadMoreTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextGroups() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        final RecyclerView list = ExploreTest.openExplore(tabs);
        final HomePageAdapter groups = (HomePageAdapter) ((HeaderFooterAdapter) list.getAdapter()).getAdapter();
        // The stand-in's first page holds its first 3 groups; the end of the list (in view at once on a tall
        // screen, or scrolled to) asks for the next page, which brings the 4th.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            int row;

            public boolean holds() {
                list.scrollToPosition(Math.min(row++, list.getAdapter().getItemCount() - 1));
                return "舞蹈专区".equals(groups.getGroup(groups.getItemCount() - 1).mTitle);
            }
        }, 20000));
        List<String> titles = new ArrayList<String>();
        for (int i = 2; i < groups.getItemCount(); i++) titles.add(groups.getGroup(i).mTitle);
        assertEquals("[新歌速递, 精选合辑, 排行榜, 舞蹈专区]", titles.toString());
        assertEquals(2, count());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return shows(list, "舞蹈专区");
            }
        }, 5000);
        AppProcess.print("explore tab, end", tabs);
        assertTrue(shows(list, "舞蹈专区"));
    }

    int count() {
        int n = 0;
        for (String c : process.commands) if (c.endsWith(".GetExplorer")) n++;
        return n;
    }

    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && v.getId() == ViewIds.home_page_item_title_name && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
