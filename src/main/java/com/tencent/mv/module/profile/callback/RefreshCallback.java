package com.tencent.mv.module.profile.callback;

/**
 * 刷新回调
 */
public interface RefreshCallback {

    /**
     * 刷新数据
     */
    void onRefresh();

}
