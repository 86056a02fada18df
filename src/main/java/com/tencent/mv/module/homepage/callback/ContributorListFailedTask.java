/*
 * Turns an ErrorInfo into UI state on the owning fragment. It reads the error code, text and
 * subtext through BlankView helpers and logs them. It then ends the refresh, marks load-more as
 * failed, and either shows an action blank view or hides the blank view.
 */
package com.tencent.mv.module.homepage.callback;

import android.text.TextUtils;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ContributorListFailedTask implements Runnable
{
	final ExploreFragment owner;
	final ErrorInfo response;
	
	ContributorListFailedTask(ExploreFragment explorefragment, ErrorInfo errorinfo)
	{
		owner = explorefragment;
		response = errorinfo;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public void run()
	{
        int errorCode = BlankView.getErrorCode(response);
		String text = BlankView.getErrorText(response);
		String subText = BlankView.getErrorSubText(response);
        QZoneLog.error(ExploreFragment.TAG,
                "recommend failed type: " + errorCode + ", msg:" + text + ", submsg:" + subText);
		// An empty server message falls back to the generic backend-error string, so the load-more
		// footer never gets empty text; subText is not replaced and may stay empty.
		if (TextUtils.isEmpty(text))
			text = AppContext.getResources().getString(StringRes.backend_error_text);
		owner.view.setRefreshFinished(owner.hasMore);
		owner.view.setLoadMoreState(owner.hasMore, true, text);
        // With video groups present, the error is shown as an action blank view that carries the
        // error code; without them the blank view is hidden.
        if (owner.view.hasVideoGroups())
			owner.view.showBlankAction(errorCode, text, subText, "", 0, 0);
		else
			owner.view.hideBlankView();
	}
}
