/*
 * Lets tab gesture code ask whether a tab is enabled and set its state.
 */
package com.tencent.mv.base.ui;

public interface TinTabListener {
    boolean isTabEnabled(int tabId);
    void setTabState(int tabId, boolean isEnable);
}
