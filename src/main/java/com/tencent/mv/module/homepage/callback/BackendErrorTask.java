/*
 * Pushes a generic backend-error message into the owning fragment's view: it ends the refresh,
 * marks load-more as failed with that text, and may also show a blank tip.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackendErrorTask
	implements Runnable
{

	final ExploreFragment owner;

	BackendErrorTask(ExploreFragment explorefragment)
	{
		owner = explorefragment;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public void run()
	{
		String s = AppContext.getResources().getString(StringRes.backend_error_text);
		owner.view.setRefreshFinished(owner.hasMore);
		owner.view.setLoadMoreState(owner.hasMore, true, s);
		// The blank tip is shown only when the view already holds video groups; otherwise the
		// load-more footer alone carries the message.
		if (owner.view.hasVideoGroups())
			owner.view.showBlankTip(3, s, "");
	}
}
