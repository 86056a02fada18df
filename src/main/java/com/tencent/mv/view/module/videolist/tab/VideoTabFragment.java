/*
 * Builds a toolbar-plus-tabs screen whose ViewPager is filled by a FragmentTabAdapter.
 * createViewWithFragments must run first: it inflates the layout, finds the toolbar, title, tabs
 * and pager, builds the adapter from whatever pages are stored, and wires the tabs. Until then
 * pagerAdapter and viewPager are null, so setPages only stores the array, setItemListener is
 * dropped and getPage returns null. setTitle and setLeftClickListener also need the views to
 * exist.
 */
package com.tencent.mv.view.module.videolist.tab;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.base.FragmentHost;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.pager.FragmentTabAdapter;
import com.tencent.mv.view.base.adapter.pager.TabInfo;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.videolist.ListTabView;
import com.tencent.mv.view.module.videolist.PageSelectListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class VideoTabFragment extends ViewHolder implements ListTabView {

	protected FragmentTabAdapter pagerAdapter;

	protected Toolbar toolbar;
	protected View leftLayout;
	protected TextView titleView;
	protected TabLayout tabLayout;
	protected ViewPager viewPager;

	/**
	 * Kept so that pages set before the view exists are handed to the adapter when
	 * createViewWithFragments builds it.
	 */
	protected TabInfo[] pages;
	/**
	 * Receives the selected tab position from TabSelectionListener; may be null, in which case
	 * selection is not reported.
	 */
	protected PageSelectListener pageListener;

	public VideoTabFragment() {
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
	}

	@Override
	public void bindEvents() {
	}

	@Override
	public View getRootView() {
		return view;
	}

	@Override
	public void setLeftClickListener(View.OnClickListener listener) {
		leftLayout.setOnClickListener(listener);
	}

	@Override
	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void setPages(TabInfo[] pages) {
		this.pages = pages;
		if (pagerAdapter != null) {
			pagerAdapter.setTabs(this.pages);
			// Tabs are rebuilt after the adapter gets the new pages so their count and titles
			// match, and the selection listener is attached again.
			setupTabs();
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setItemListener(FragmentHost listener) {
		if (pagerAdapter != null) {
			pagerAdapter.setListener(listener);
		}
	}

	@Override
	public void setPageLimit(int pagesize) {
		if (viewPager != null) {
			// The ViewPager keeps pages within this distance of the current one alive instead of
			// destroying them.
			viewPager.setOffscreenPageLimit(pagesize);
		}
	}

	@Override
	public ScreenCallbacks getPage(int position) {
		// Null before createViewWithFragments has built the adapter.
		return pagerAdapter != null ? pagerAdapter.getFragment(position) : null;
	}

	@Override
	public void createViewWithFragments(LayoutInflater inflater, ViewGroup parent, FragmentManager fm) {
		// Inflated without attaching to the parent; getRootView returns this view for the host to
		// place.
		view = inflater.inflate(LayoutIds.layout_base_tab, parent, false);

		toolbar = (Toolbar) view.findViewById(ViewIds.mv_toolbar);
		leftLayout = toolbar.findViewById(ViewIds.leftLayout);
		titleView = (TextView) toolbar.findViewById(ViewIds.toolbarTitle);
		titleView.setTextColor(AppContext.getResources().getColor(ColorResources.color_t3_content));

		tabLayout = (TabLayout) view.findViewById(ViewIds.tabs);
		viewPager = (ViewPager) view.findViewById(ViewIds.viewpager);

		pagerAdapter = new FragmentTabAdapter(fm, inflater.getContext(), pages);
		viewPager.setAdapter(pagerAdapter);
		setupTabs();
	}

	protected void setupTabs() {
		// Fixed mode with fill gravity spreads all tabs evenly across the width instead of
		// scrolling them.
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setupWithViewPager(viewPager);

		// Set after setupWithViewPager. TabSelectionListener moves the pager itself when a tab is
		// tapped, so it does not depend on any listener that setupWithViewPager installed.
		tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));
	}
}
