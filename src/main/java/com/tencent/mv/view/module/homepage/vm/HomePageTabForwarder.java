/*
 * Relays each tab selected, unselected and reselected event to the listener field of the
 * GroupDetailView it was built with, and skips the call whenever that listener is null. The
 * listener is read at event time, so replacing it on the view takes effect without rebuilding the
 * forwarder.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.support.design.widget.TabLayout;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HomePageTabForwarder implements TabLayout.OnTabSelectedListener {
    final GroupDetailView groupDetailView;

    HomePageTabForwarder(GroupDetailView groupDetailView) {
        this.groupDetailView = groupDetailView;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    @Override
    public void onTabSelected(TabLayout.Tab bzVar) {
        if (this.groupDetailView.listener != null) {
            this.groupDetailView.listener.onTabSelected(bzVar);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab bzVar) {
        if (this.groupDetailView.listener != null) {
            this.groupDetailView.listener.onTabUnselected(bzVar);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab bzVar) {
        if (this.groupDetailView.listener != null) {
            this.groupDetailView.listener.onTabReselected(bzVar);
        }
    }
}
