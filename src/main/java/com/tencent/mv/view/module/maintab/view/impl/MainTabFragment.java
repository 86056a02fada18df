/*
 * Builds the main tab screen: an app bar with search and history buttons, a TabLayout bound to a
 * ViewPager whose pages come from TabPagerAdapter, and a bottom container whose visibility also
 * sets the content's bottom padding. TabPagerAdapter reads tabInfos for its count, titles and
 * pages, so setTabs must come before the pager or tab layout query the adapter.
 * TabSelectedListener and the adapter reach into the package-private fields here. A preference
 * flag, checked before the guide is scheduled and again before it shows, lets the history guide
 * appear once, and only while the app bar is fully expanded and history exists.
 */
package com.tencent.mv.view.module.maintab.view.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPageObserver;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.module.maintab.view.MainTabView;
import com.tencent.mv.view.module.maintab.view.OnTabChangeListener;
import com.tencent.mv.view.module.maintab.view.TabInfo;

public class MainTabFragment extends ViewHolder implements AppBarLayout.OnOffsetChangedListener, MainTabView
{
	/**
	 * Looked up by TabSelectedListener and the TabPageObserver methods to reach the page fragment
	 * for a position.
	 */
	TabPagerAdapter pagerAdapter;
	private AppBarLayout appBarLayout;
	private TabLayout tabLayout;
	private View contentView;
	private TextView searchText;
	private View searchView;
	ViewPager viewPager;
	private View mvDetailContainer;
	/**
	 * Starts true and is updated by onOffsetChanged; HistoryGuideTask reads it so a bar collapsed
	 * during the delay stops the guide.
	 */
	boolean appBarExpanded = true;
	View historyButton;
	/**
	 * Bottom padding in pixels while the bottom bar is visible: 50dp converted with the screen
	 * density, so 150 px at density 3.
	 */
	private int tabBarHeight;

	OnTabChangeListener tabChangeListener;
	/**
	 * Set by setTabs and read by TabPagerAdapter; an index beyond its length throws in the
	 * adapter.
	 */
	TabInfo[]			tabInfos;

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container)
	{
		// attachToRoot is false, so the caller adds the root it gets from getRootView.
		view = inflater.inflate(LayoutIds.maintab_acitvity, container, false);
		contentView = view.findViewById(ViewIds.container);
		mvDetailContainer = view.findViewById(ViewIds.container_mv_detail);
		searchView = view.findViewById(ViewIds.toolbar_search);
		searchText = (TextView) view.findViewById(ViewIds.toolbar_search_text);
		appBarLayout = (AppBarLayout) view.findViewById(ViewIds.appbar);
		// Keeps appBarExpanded in step with the bar so the history guide can be scheduled when it
		// fully expands.
		appBarLayout.addOnOffsetChangedListener(this);

		tabLayout = (TabLayout) view.findViewById(ViewIds.tabs);
		viewPager = (ViewPager) view.findViewById(ViewIds.viewpager);
		historyButton = view.findViewById(ViewIds.btn_history);
		// The adapter is set before setupTabs because setupWithViewPager builds the tabs from the
		// pager's adapter.
		setupAdapter();
		setupTabs();
		tabBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, view.getResources().getDisplayMetrics());
	}

	@Override
	public void bindEvents()
	{
		// Detaches the offset listener and drops the tab change listener, so neither calls back
		// into this holder afterwards.
		appBarLayout.removeOnOffsetChangedListener(this);
		tabChangeListener = null;
	}

	private void setupAdapter()
	{
		Context context = view.getContext();
		// FragmentPagerAdapter needs the support FragmentManager, so any other context fails here
		// with a RuntimeException.
		if (!(context instanceof FragmentActivity))
			throw new RuntimeException("The Activity not instance of FragmentActivity");
		FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
		pagerAdapter = new TabPagerAdapter(this, fragmentManager);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one alive, so their fragments stay
		// in the adapter's map.
		viewPager.setOffscreenPageLimit(3);
	}

	private void setupTabs()
	{
		tabLayout.setupWithViewPager(viewPager);
		// Tab selection goes to TabSelectedListener, which moves the pager itself and forwards
		// show, hide and dismiss to the page.
		tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
	}

	@Override
	public View getRootView()
	{
		return view;
	}

	@Override
	public void setSearchClickListener(View.OnClickListener listener)
	{
		searchText.setOnClickListener(listener);
	}

	@Override
	public void setSearchText(String text)
	{
		searchText.setText(text);
	}

	@Override
	public void setHistoryClickListener(View.OnClickListener listener)
	{
		// The listener is set on the history button found inside the search toolbar view.
		searchView.findViewById(ViewIds.btn_history).setOnClickListener(listener);
	}

	@Override
	public void setOnTabChangeListener(OnTabChangeListener listener)
	{
		this.tabChangeListener = listener;
	}

	@Override
	public int getCurrentTab()
	{
		// TabLayout gives -1 when no tab is selected.
		return tabLayout.getSelectedTabPosition();
	}

	public void setCurrentTab(int index)
	{
		if (index != getCurrentTab())
		{
			// Out-of-range indexes are ignored silently: with 4 tabs, index 4 or -1 does nothing.
			if (index < 0 || index >= tabLayout.getTabCount())
				return;
			TabLayout.Tab tab = tabLayout.getTabAt(index);
			// Selecting runs TabSelectedListener, which moves the pager and notifies
			// tabChangeListener.
			tab.select();
		}
	}

	public void setTabs(TabInfo[] tabInfos)
	{
		// Only stores the array; no adapter refresh is triggered here.
		this.tabInfos = tabInfos;
	}

	public void onDataReady()
	{
	}

	@Override
	public void hideBottomBar()
	{
		mvDetailContainer.setVisibility(View.GONE);
		setBottomPaddingVisible(false);
	}

	@Override
	public void showBottomBar()
	{
		mvDetailContainer.setVisibility(View.VISIBLE);
		setBottomPaddingVisible(true);
	}

	public void setBottomPaddingVisible(boolean visible)
	{
		// Only the bottom side varies: tabBarHeight when visible, otherwise 0, and the other sides
		// are reset to 0.
		contentView.setPadding(0, 0, 0, visible ? tabBarHeight : 0);
	}

	@Override
	public void onTabUnselected()
	{
		// The adapter only maps fragments it currently holds, so this may be null, and the
		// instanceof check then skips forwarding.
		ScreenCallbacks pageFragment = this.pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
		if (pageFragment instanceof TabPageObserver)
			((TabPageObserver) pageFragment).onTabUnselected();
	}

	@Override
	public void onTabSelected()
	{
		ScreenCallbacks pageFragment = this.pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
		if (pageFragment instanceof TabPageObserver)
			((TabPageObserver) pageFragment).onTabSelected();
		// Returning to this tab is a chance to schedule the history guide.
		showHistoryGuide();
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
	{
		// An offset of 0 means the app bar is fully expanded
		appBarExpanded = offset == 0;
		// Each full expansion may schedule the guide again; a collapse during the delay is caught
		// only by HistoryGuideTask's recheck.
		if (appBarExpanded)
			showHistoryGuide();
	}

	// Schedules the one-time guide for the history button when there is history to show
	private void showHistoryGuide()
	{
		// Nothing is scheduled once the flag is set, with empty history, with a collapsed app bar,
		// or before TabLauncher is initialized.
		if (isHistoryShown() || VideoHistory.getInstance().size() <= 0 || !appBarExpanded || !TabLauncher.isInitialized())
			return;
		// Waits 1500 ms; each call that passes the checks posts its own task, and each task
		// rechecks the flag before showing.
		ThreadUtils.postDelayed(new HistoryGuideTask(this), 1500L);
	}

	final boolean isHistoryShown()
	{
		// Defaults to false, so the guide is allowed until markHistoryShown stores true.
		return AppContext.getPreferencesManager().getPreferences().getBoolean("TabFragment.History", false);
	}

	final void markHistoryShown()
	{
		final SharedPreferences.Editor editor = AppContext.getPreferencesManager().getPreferences().edit();
		editor.putBoolean("TabFragment.History", true);
		// commit writes synchronously, so the flag is stored before the guide layer is shown.
		editor.commit();
	}
}
