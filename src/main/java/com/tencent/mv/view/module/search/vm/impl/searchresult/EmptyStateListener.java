/*
 * Callback told whether a list has content; HistoryAdapter passes true when it holds one or more
 * keywords.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

public interface EmptyStateListener {
    void onEmptyChanged(boolean flag);
}
