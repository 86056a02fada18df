/*
 * Posted when a failure event carries no ErrorInfo. It ends both indicators with a fixed "load
 * failed" footer text and shows the backend error blank view only when the list is empty; unlike
 * LoadErrorTask, it leaves the blank view alone when items exist.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.homepage.StringRes;

class LoadFailedTask implements Runnable {
    final GroupDetailFragment fragment;

    LoadFailedTask(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRecyclerView.setRefreshFinish(fragment.hasMore);
        fragment.swipeRecyclerView.finishLoadMore(fragment.hasMore, false, "加载失败");
        if (fragment.adapter.isEmpty()) {
            fragment.blankView.show(3, AppContext.getResources().getString(StringRes.backend_error_text), "");
        }
    }
}
