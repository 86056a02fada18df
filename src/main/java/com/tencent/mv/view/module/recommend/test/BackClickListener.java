/*
 * Click handler that TestTabsFragment sets as the page's left click listener; each click forwards
 * to the hosting activity's onBackPressed.
 */
package com.tencent.mv.view.module.recommend.test;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener implements View.OnClickListener {
    final TestTabsFragment fragment;

    BackClickListener(TestTabsFragment testTabsFragment) {
        fragment = testTabsFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
