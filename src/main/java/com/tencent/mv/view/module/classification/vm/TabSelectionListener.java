/*
 * Bridges TabLayout events to the owning ClassificationDetailView. Selecting a tab moves the
 * ViewPager and calls onShow on that page's screen; unselecting calls onHide; reselecting calls
 * onDismiss. After onShow, the owner's position listener and then its tab-selected callback are
 * notified, each only when set.
 */
package com.tencent.mv.view.module.classification.vm;

import android.support.design.widget.TabLayout;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.base.ScreenCallbacks;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final ClassificationDetailView owner;

    TabSelectionListener(ClassificationDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        QZoneLog.debug("MVVideoListFragment", "onTabSelected, position: " + position);

        // Moves the pager only when it is not already there, as when a swipe drove the selection,
        // so no extra smooth scroll starts.
        if (owner.viewPager.getCurrentItem() != position) {
            owner.viewPager.setCurrentItem(position, true);
        }

        // Fragment生命周期回调
        ScreenCallbacks screen = owner.pagerAdapter.getFragment(position);
        // A page without a screen yields null and gets no lifecycle call.
        if (screen != null) {
            screen.onShow();
        }

        if (owner.tabPositionListener != null) {
            owner.tabPositionListener.onTabChanged(position);
        }

        if (owner.tabSelectedListener != null) {
            owner.tabSelectedListener.onTabSelected(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // Fragment生命周期回调
        ScreenCallbacks screen = owner.pagerAdapter.getFragment(position);
        // Only the page being left is hidden; the newly selected page gets onShow in
        // onTabSelected.
        if (screen != null) {
            screen.onHide();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // Fragment生命周期回调
        ScreenCallbacks screen = owner.pagerAdapter.getFragment(position);
        // A tap on the already selected tab calls onDismiss instead of onShow.
        if (screen != null) {
            screen.onDismiss();
        }
    }
}
