/*
 * Contract for the main tabbed page that TabLauncher stores. It covers the current tab index,
 * loading state, named event dispatch with a Bundle, state saving, new-intent handling, and show,
 * hide and reselect callbacks. Each default method adds no behaviour of its own: it passes its
 * arguments unchanged to one abstract method. An implementation therefore supplies only the
 * abstract methods, and every alternative call form follows them.
 */
package com.tencent.mv.proxy.tab;

import android.content.Context;
import android.os.Bundle;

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

    // Call forms used by callers: detail pages go to onSaveState, pages by class name to dispatchEvent.
    default void openDetail(Bundle args) { onSaveState(args); }
    default void startDetail(Bundle args) { onSaveState(args); }
    default void launchDetail(Bundle args) { onSaveState(args); }
    default void launchTab(Bundle args) { onSaveState(args); }
    default void launch(Bundle args) { onSaveState(args); }
    default void openVideo(Bundle args) { onNewIntent2(args); }
    default void openVideoSet(Bundle args) { onSaveState(args); }
    default void openBundle(Bundle args) { onSaveState(args); }
    default void openFullScreen(Bundle args) { onSaveState(args); }
    default void openTab(String name, Bundle args) { dispatchEvent(name, args); }
    default void openFragment(String name, Bundle args) { dispatchEvent(name, args); }
    default void startFragment(String name, Bundle args) { dispatchEvent(name, args); }
    /**
     * Overloads launch(Bundle) by argument count: with a name the call goes to dispatchEvent,
     * without one to onSaveState.
     */
    default void launch(String name, Bundle args) { dispatchEvent(name, args); }
    default boolean isAvailable(Context context) { return isSelectable(context); }
    default boolean isTabAvailable() { return isLoading(); }
    default int getCurrentTabIndex() { return getCurrentTab(); }
    default void prepare() { onReselect(); }
    default void notifyPopupShown() { onShow(); }
    default void notifyPopupDismissed() { onHide(); }
}
