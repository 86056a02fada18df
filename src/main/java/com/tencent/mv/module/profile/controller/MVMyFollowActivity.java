/*
 * Supplies UserFollowFragment as the fragment class that the TinFragmentActivity base requests
 * through getFragmentClass.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;

public class MVMyFollowActivity extends TinFragmentActivity {

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return UserFollowFragment.class;
	}

}
