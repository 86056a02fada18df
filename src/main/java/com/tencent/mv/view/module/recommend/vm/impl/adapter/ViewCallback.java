package com.tencent.mv.view.module.recommend.vm.impl.adapter;

/**
 * <p>页面加载状态回调</p>
 */
public interface ViewCallback {

    /**
     * 首页加载失败
     * @param message 原因
     */
    void onFailed(String message);

    /**
     * 首页发现，列表为空
     */
    void onEmpty();

    /**
     * 页面加载成功
     */
    void onLoaded();
}
