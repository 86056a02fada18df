package com.tencent.mv.proxy.tab;

import android.content.Context;
import android.os.Bundle;

/**
 * Held by TabLauncher's static field. TabLauncher.getInstance throws until setInstance is given an
 * implementation.
 */
public interface TabPage {

    /**
     * 当前MainPage显示的TabIndex
     */
    int getCurrentTab();

    /**
     * 加载状态
     */
    boolean isLoading();

    /**
     * 在MainPage中进行Event分发
     */
    void dispatchEvent(String name, Bundle paras);

    /**
     * 选中重建事件
     */
    void onReselect();

    /**
     * 保存MainPage的状态
     */
    void onSaveState(Bundle outState);

    /**
     * 处理新的Intent
     */
    void onNewIntent2(Bundle args);

    void onHide();

    void onShow();

    boolean isSelectable(Context context);
}
