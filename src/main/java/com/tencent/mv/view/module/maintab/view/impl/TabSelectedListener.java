/*
 * Bridges TabLayout events to the pager and page fragments: selecting a tab moves the pager with
 * animation, calls onShow on the page and reports the index; unselecting calls onHide; reselecting
 * calls onDismiss.
 */
package com.tencent.mv.view.module.maintab.view.impl;

import android.support.design.widget.TabLayout;

import com.tencent.mv.view.base.ScreenCallbacks;

class TabSelectedListener implements TabLayout.OnTabSelectedListener
{
	final MainTabFragment owner;

	TabSelectedListener(MainTabFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		int tabIndex = tab.getPosition();
		// Skips the move when the pager already shows this page, as after a swipe.
		if (owner.viewPager.getCurrentItem() != tabIndex)
			owner.viewPager.setCurrentItem(tabIndex, true);
		// Null when the page isn't instantiated yet; then onShow is skipped but the listener still
		// hears the index.
		ScreenCallbacks pageFragment = owner.pagerAdapter.getFragmentAt(tabIndex);
		if (pageFragment != null)
			pageFragment.onShow();
		if (owner.tabChangeListener != null)
			owner.tabChangeListener.onIndexChanged(tabIndex);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
		int tabIndex = tab.getPosition();
		ScreenCallbacks pageFragment = owner.pagerAdapter.getFragmentAt(tabIndex);
		if (pageFragment != null)
			pageFragment.onHide();
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{
		int tabIndex = tab.getPosition();
		ScreenCallbacks pageFragment = owner.pagerAdapter.getFragmentAt(tabIndex);
		// Reselecting the current tab gives the page onDismiss rather than onShow.
		if (pageFragment != null)
			pageFragment.onDismiss();
	}
}
