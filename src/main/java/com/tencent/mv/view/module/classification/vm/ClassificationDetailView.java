/*
 * Builds a tabbed page from a back button, a TabLayout and a ViewPager whose FragmentTabAdapter is
 * fed from a TabInfo array. setTabs must come before inflateView, because setupTabs reads
 * tabs.length. The hierarchy is built only once. Tab changes go through TabSelectionListener,
 * which reads viewPager, pagerAdapter and the two listener fields directly, so those fields are
 * package-private.
 */
package com.tencent.mv.view.module.classification.vm;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.base.adapter.pager.FragmentTabAdapter;
import com.tencent.mv.view.base.adapter.pager.TabInfo;

/**
 * 语系分类/主题分类 页面
 */
public class ClassificationDetailView implements ViewContract {
    private View rootView;
    private View backButton;
    private TabLayout tabLayout;
    ViewPager viewPager;
    FragmentTabAdapter pagerAdapter;
    private TabInfo[] tabs;
    TabSelectedCallback tabSelectedListener;
    TabPositionListener tabPositionListener;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        // Passes a null FragmentManager to the adapter; inflateView is the entry point when one is
        // available.
        inflateView(inflater, parent, null);
    }

    public void inflateView(LayoutInflater inflater, ViewGroup parent, FragmentManager fragmentManager) {
        // Repeated calls keep the first hierarchy and do not rebuild the adapter.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.classification_detail_tab, parent, false);
            backButton = rootView.findViewById(ViewIds.back_btn);
            backButton.setVisibility(View.VISIBLE);
            tabLayout = (TabLayout) rootView.findViewById(ViewIds.tabs);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager = (ViewPager) rootView.findViewById(ViewIds.viewpager);
            viewPager.setVisibility(View.VISIBLE);
            // Keeps up to six pages on each side of the current one alive, so switching between
            // nearby tabs does not recreate them.
            viewPager.setOffscreenPageLimit(6);

            pagerAdapter = new FragmentTabAdapter(fragmentManager, inflater.getContext(), tabs);
            viewPager.setAdapter(pagerAdapter);
            setupTabs();

            viewPager = (ViewPager) rootView.findViewById(ViewIds.viewpager);
            viewPager.setVisibility(View.VISIBLE);
            pagerAdapter = new FragmentTabAdapter(fragmentManager, inflater.getContext(), tabs);
            viewPager.setAdapter(pagerAdapter);
            setupTabs();

            onViewCreated();
        }
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    private void onViewCreated() {
    }

    /**
     * Before inflation the array is only stored for inflateView. Afterwards the adapter is
     * updated, the tabs are rebuilt from the pager, and the pager is notified.
     */
    public void setTabs(TabInfo[] tabs) {
        this.tabs = tabs;

        if (pagerAdapter != null) {
            pagerAdapter.setTabs(this.tabs);
            setupTabs();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Links the tabs to the pager pages and installs a new TabSelectionListener on each call. With
     * zero or one tab the selection indicator is transparent; with more it is white.
     */
    private void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);

        if (tabs.length <= 1) {
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        } else {
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        }

        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));
    }

    /**
     * Ignores calls made before inflation, the already selected index, or an index out of range.
     * Selecting fires TabSelectionListener, which moves the pager.
     */
    public void selectTab(int index) {
        if (tabLayout != null
                && index != tabLayout.getSelectedTabPosition()
                && index >= 0 && index < tabLayout.getTabCount()) {
            tabLayout.getTabAt(index).select();
        }
    }

    /**
     * Returns null when the page's screen is not a Fragment. Requires inflation, since
     * pagerAdapter is created there.
     */
    public Fragment getFragment(int position) {
        ScreenCallbacks screen = pagerAdapter.getFragment(position);
        return screen instanceof Fragment ? (Fragment) screen : null;
    }

    /**
     * Requires inflation, since backButton is found there.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * Called by TabSelectionListener after the pager has moved and the page has received onShow.
     */
    public void setTabSelectedListener(TabSelectedCallback listener) {
        this.tabSelectedListener = listener;
    }
}
