/*
 * Hosts the video detail screen: the base fragment activity calls getFragmentClass and gets
 * VideoDetailFragment as the fragment to show.
 */
package com.tencent.mv.detail;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVDetailActivity extends TinFragmentActivity {

	public MVDetailActivity() {
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return VideoDetailFragment.class;
	}
}
