/*
 * Handles tab and title bar events from a HomepageFragment's GroupDetailView. Selecting a tab
 * syncs the view's position, asks a GroupDetailFragment page to load its first page if needed, and
 * reports the selection. Reselecting a tab, or onHide, calls isVisibleToUser on the current
 * ClickableFragment page, and onShow triggers the activity's back press. All state is read through
 * the fragment's tabs and params.
 */
package com.tencent.mv.module.homepage.callback;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.homepage.vm.HomePageCallbacks;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class HomepageTabListener implements HomePageCallbacks {
    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        int position = tab.getPosition();
        Fragment page;
        // Brings the view's current position in line with the tab before the page is looked up.
        if (fragment.tabs.getCurrentPosition() != position)
            fragment.tabs.setCurrentPosition(position);
        page = fragment.tabs.getFragment(position);
        if (page instanceof GroupDetailFragment) {
            ((GroupDetailFragment)page).loadFirstPageIfNeeded();
        }
        QZoneLog.debug(HomepageFragment.TAG, (new StringBuilder()).append("on click position: ").append(position).toString());
        // This requires params from initParam and at least position + 1 entries in tags. Otherwise this
        // lookup throws.
        String tagTitle = fragment.params.tags.get(position).title;
        // Report fields are keyed by integers; the last entry is the one-based tab number, so
        // position 0 is reported as "1".
        Map<Integer, String> map = new HashMap<>();
        map.put(Integer.valueOf(2), "201");
        map.put(Integer.valueOf(3), "105");
        map.put(Integer.valueOf(4), "105003");
        map.put(Integer.valueOf(27), fragment.params.name);
        map.put(Integer.valueOf(28), tagTitle);
        map.put(Integer.valueOf(24), String.valueOf(position + 1));
        ReportUtils.reportFields(map);
    }

    @Override
    public void onShow()
    {
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onHide()
    {
        int position = fragment.tabs.getCurrentPosition();
        Fragment page;
        // A position of -1 means there is no current tab, and only a warning is logged.
        if (position != -1)
        {
            page = fragment.tabs.getFragment(position);
            // Pages that are not ClickableFragment instances are logged and skipped.
            if (page instanceof ClickableFragment)
                ((ClickableFragment)page).isVisibleToUser();
            else
                QZoneLog.warn(HomepageFragment.TAG, (new StringBuilder()).append("onTitleBarDoubleTap(): Current fragment not instance of MVBaseFragment, can not go top !! :").append(page).toString());
        } else
        {
            QZoneLog.warn(HomepageFragment.TAG, "onTitleBarDoubleTap(): CurrentTabPosition == -1, Operation will be ignored !!");
        }
    }

    /**
     * Deselection needs no handling here.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
        // Unlike onHide, the position comes from the tab, and a page that is not a
        // ClickableFragment is skipped without logging.
        int position = tab.getPosition();
        Fragment page = fragment.tabs.getFragment(position);
        if (page instanceof ClickableFragment)
            ((ClickableFragment)page).isVisibleToUser();
    }

    final HomepageFragment fragment;

    HomepageTabListener(HomepageFragment homepagefragment) {
        fragment = homepagefragment;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}
