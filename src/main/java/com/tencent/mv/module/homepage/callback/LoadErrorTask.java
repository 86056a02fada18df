/*
 * Posted by the fragment when a failure event carries an ErrorInfo. It ends the refresh and
 * load-more indicators, taking the footer text from the error, and then shows the blank view with
 * the backend error message if the list is empty, or hides the blank view otherwise.
 */
package com.tencent.mv.module.homepage.callback;

import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.module.homepage.StringRes;

class LoadErrorTask implements Runnable {
    final GroupDetailFragment fragment;
    final ErrorInfo error;

    LoadErrorTask(GroupDetailFragment fragment, ErrorInfo errorInfo) {
        this.fragment = fragment;
        this.error = errorInfo;
    }

    @Override
    public void run() {
        fragment.swipeRecyclerView.setRefreshFinish(fragment.hasMore);
        fragment.swipeRecyclerView.finishLoadMore(fragment.hasMore, false, BlankView.getErrorText(error));
        if (fragment.adapter.isEmpty()) {
            fragment.blankView.show(3, AppContext.getResources().getString(StringRes.backend_error_text), "");
        } else {
            fragment.blankView.setVisibility(View.GONE);
        }
    }
}
