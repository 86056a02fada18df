package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.homepage.StringRes;

/**
 * Same as LoadErrorTask but with fixed text. When items exist, the blank view's visibility is left
 * unchanged.
 */
class LoadFailedTask implements Runnable {
    final GroupDetailFragment ENCLOSING;

    LoadFailedTask(GroupDetailFragment fragment) {
        ENCLOSING = fragment;
    }

    @Override
    public void run() {
        ENCLOSING.swipeRecyclerView.setRefreshFinish(ENCLOSING.hasMore);
        ENCLOSING.swipeRecyclerView.finishLoadMore(ENCLOSING.hasMore, false, "加载失败");
        if (ENCLOSING.adapter.isEmpty()) {
            ENCLOSING.blankView.show(3, AppContext.getResources().getString(StringRes.backend_error_text), "");
        }
    }
}
