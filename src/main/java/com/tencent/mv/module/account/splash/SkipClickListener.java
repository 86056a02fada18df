/*
 * Skips the splash on tap. After reporting the click it drops any pending finish message and sends
 * one at once, so the fragment's handler moves on to sign-in or the main tab without waiting out
 * the delay.
 */
package com.tencent.mv.module.account.splash;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SkipClickListener implements View.OnClickListener {
	final SplashFragment fragment;
	SkipClickListener(SplashFragment splashfragment) {
		fragment = splashfragment;
		// Dalvik pre-verification workaround
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}
	@Override
	public void onClick(View view) {
		ReportUtils.reportClick("201", "100", "100002");
		if(fragment.handler.hasMessages(SplashFragment.MSG_FINISH_STARGIN)) {
			fragment.handler.removeMessages(SplashFragment.MSG_FINISH_STARGIN);
		}
		fragment.handler.sendEmptyMessage(SplashFragment.MSG_FINISH_STARGIN);
	}
}
