/*
 * Activity whose only customization is reporting WebViewFragment as its fragment class to the
 * TinFragmentActivity base.
 */
package com.tencent.mv.web;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVWebViewActivity extends TinFragmentActivity {

	public MVWebViewActivity() {
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return WebViewFragment.class;
	}
}
