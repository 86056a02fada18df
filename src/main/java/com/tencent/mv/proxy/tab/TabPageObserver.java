/*
 * Callbacks for a tab becoming selected or unselected.
 */
package com.tencent.mv.proxy.tab;

public interface TabPageObserver {

    void onTabSelected();

    void onTabUnselected();
}
