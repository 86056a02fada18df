/*
 * Callback for a history row, receiving the row's keyword when the row or its delete button is
 * tapped.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.view.View;

public interface HistoryActionListener {
    void onItemClick(View view, String keyword);
    void onItemDelete(View view, String keyword);
}
