/*
 * Bridges TabLayout selection events to the pager and its page fragments. On select it moves the
 * ViewPager to the tab with animation if it is not already there, tells that page it is shown,
 * then notifies the fragment's page listener. On unselect it hides that page, and on reselect it
 * dismisses it. It reads the pager, adapter and listener fields of the VideoTabFragment it was
 * built with, so the view must exist before any tab event fires.
 */
package com.tencent.mv.view.module.videolist.tab;

import android.support.design.widget.TabLayout;

import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {

	final VideoTabFragment tabFragment;

	TabSelectionListener(VideoTabFragment videoTabFragment) {
		this.tabFragment = videoTabFragment;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();

		// Skips the move when the pager is already on this page, as after a swipe, so the pager is
		// not asked to scroll to where it already is.
		if (tabFragment.viewPager.getCurrentItem() != position) {
			tabFragment.viewPager.setCurrentItem(position, true);
		}

		// Tell the fragment it is the current page
		ScreenCallbacks fragment = tabFragment.pagerAdapter.getFragment(position);
		if (fragment != null) {
			fragment.onShow();
		}

		// notify listener
		if (tabFragment.pageListener != null) {
			tabFragment.pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		int position = tab.getPosition();

		// Tell the fragment it is no longer current
		ScreenCallbacks fragment = tabFragment.pagerAdapter.getFragment(position);
		if (fragment != null) {
			fragment.onHide();
		}
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		int position = tab.getPosition();

		ScreenCallbacks fragment = tabFragment.pagerAdapter.getFragment(position);
		if (fragment != null) {
			fragment.onDismiss();
		}
	}
}
