/*
 * Handles a tap on the splash screen. It reports the click, and when the splash response's action
 * names a usable target it cancels the fragment's pending finish, sets the static actionClicked
 * flag and opens the target. Type 1 opens a web page and type 2 dispatches a scheme URL.
 * SplashFragment attaches this listener only when the action is non-null.
 */
package com.tencent.mv.module.account.splash;

import GARNERIX.GetSplashRsp;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ActionClickListener implements View.OnClickListener {
	final SplashFragment fragment;
	final GetSplashRsp splashInfo;

	ActionClickListener(SplashFragment splashfragment, GetSplashRsp getsplashrsp) {
		fragment = splashfragment;
		splashInfo = getsplashrsp;
		// Dalvik pre-verification workaround
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}
	@Override
	public void onClick(View view) {
		ReportUtils.reportClick("201","100", "100001");
		// Only type 1 with a non-empty webURL, or type 2 with a non-empty schemeURL, counts. Any
		// other type or an empty URL makes the tap do nothing, so the scheduled finish still
		// fires.
		boolean opensTarget = splashInfo.action.scheme != null
				&& ((splashInfo.action.type == 1 && !TextUtils.isEmpty(splashInfo.action.scheme.webURL))
				|| (splashInfo.action.type == 2 && !TextUtils.isEmpty(splashInfo.action.scheme.schemeURL)));
		if (!opensTarget) {
			return;
		}
		if(fragment.handler.hasMessages(SplashFragment.MSG_FINISH_STARGIN)) {
			fragment.handler.removeMessages(SplashFragment.MSG_FINISH_STARGIN);
		}
		// SplashFragment.onResume reads and clears this flag, finishing the splash as soon as the
		// user comes back from the opened target.
		SplashFragment.actionClicked = true;
		switch (splashInfo.action.type){
		case 1: if(splashInfo.action.scheme != null && !TextUtils.isEmpty(splashInfo.action.scheme.webURL)) {
					QZoneLog.debug(SplashFragment.logTag, "weburl="+splashInfo.action.scheme.webURL);
					WebProxyInterface.getInstance().openUrl(fragment.getActivity(), splashInfo.action.scheme.webURL.trim());
				}
				break;
		case 2: if(splashInfo.action.scheme != null && !TextUtils.isEmpty(splashInfo.action.scheme.schemeURL)) {
					QZoneLog.debug(SplashFragment.logTag, "schemeURL="+splashInfo.action.scheme.schemeURL);
					AppContext.getIntentManager().dispatchUrl(fragment.getActivity(), splashInfo.action.scheme.schemeURL.trim());
				}
				break;
		}
	}
}
