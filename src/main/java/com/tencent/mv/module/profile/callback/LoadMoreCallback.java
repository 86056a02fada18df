package com.tencent.mv.module.profile.callback;

/**
 * 加载更多回调
 */
public interface LoadMoreCallback {

    /**
     * 加载更多数据
     */
    void onLoadMore();

}
