package com.tencent.mv.module.homepage.callback;

import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.module.homepage.StringRes;

/**
 * Runs after a failure that carried an ErrorInfo. It ends refresh and load-more with the error's
 * text.
 */
class LoadErrorTask implements Runnable {
    final GroupDetailFragment ENCLOSING;
    final ErrorInfo error;

    LoadErrorTask(GroupDetailFragment fragment, ErrorInfo errorInfo) {
        ENCLOSING = fragment;
        this.error = errorInfo;
    }

    @Override
    public void run() {
        ENCLOSING.swipeRecyclerView.setRefreshFinish(ENCLOSING.hasMore);
        ENCLOSING.swipeRecyclerView.finishLoadMore(ENCLOSING.hasMore, false, BlankView.getErrorText(error));
        // The blank view appears only when the list has no items, and is hidden when it does.
        if (ENCLOSING.adapter.isEmpty()) {
            ENCLOSING.blankView.show(3, AppContext.getResources().getString(StringRes.backend_error_text), "");
        } else {
            ENCLOSING.blankView.setVisibility(View.GONE);
        }
    }
}
