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

/**
 * Connects GroupDetailView tab and title bar events to HomepageFragment and reports tab
 * selections.
 */
class HomepageTabListener implements HomePageCallbacks {
    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        int i = tab.getPosition();
        Fragment fragment1;
        // The current position is set only when it differs from the tapped tab.
        if (fragment.tabs.getCurrentPosition() != i)
            fragment.tabs.setCurrentPosition(i);
        fragment1 = fragment.tabs.getFragment(i);
        if (fragment1 instanceof GroupDetailFragment) {
            ((GroupDetailFragment)fragment1).loadFirstPageIfNeeded();
        }
        QZoneLog.debug(HomepageFragment.TAG, (new StringBuilder()).append("on click position: ").append(i).toString());
        // This requires params from initParam and at least i + 1 entries in tags. Otherwise this
        // lookup throws.
        String s1 = fragment.params.tags.get(i).title;
        Map<Integer, String> map = new HashMap<>();
        map.put(Integer.valueOf(2), "201");
        map.put(Integer.valueOf(3), "105");
        map.put(Integer.valueOf(4), "105003");
        map.put(Integer.valueOf(27), fragment.params.name);
        map.put(Integer.valueOf(28), s1);
        Integer integer1 = Integer.valueOf(24);
        // The reported position is 1-based, so the first tab is sent as "1".
        String s = String.valueOf(i + 1);
        map.put(integer1, s);
        ReportUtils.reportFields(map);
    }

    @Override
    public void onShow()
    {
        // Back is delegated to the hosting activity, so the fragment must be attached.
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onHide()
    {
        // Only the current tab's page is asked, and only when it is a ClickableFragment.
        int i = fragment.tabs.getCurrentPosition();
        Fragment fragment1;
        // -1 means there is no current tab, so the double tap is ignored.
        if (i != -1)
        {
            fragment1 = fragment.tabs.getFragment(i);
            if (fragment1 instanceof ClickableFragment)
                ((ClickableFragment)fragment1).isVisibleToUser();
            else
                QZoneLog.warn(HomepageFragment.TAG, (new StringBuilder()).append("onTitleBarDoubleTap(): Current fragment not instance of MVBaseFragment, can not go top !! :").append(fragment1).toString());
        } else
        {
            QZoneLog.warn(HomepageFragment.TAG, "onTitleBarDoubleTap(): CurrentTabPosition == -1, Operation will be ignored !!");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
        // Reselecting a tab acts on that tab's page only when it is a ClickableFragment.
        int i = tab.getPosition();
        Fragment fragment1 = fragment.tabs.getFragment(i);
        if (fragment1 instanceof ClickableFragment)
            ((ClickableFragment)fragment1).isVisibleToUser();
    }

    final HomepageFragment fragment;

    HomepageTabListener(HomepageFragment homepagefragment) {
        fragment = homepagefragment;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}
