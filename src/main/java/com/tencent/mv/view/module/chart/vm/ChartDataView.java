/*
 * Interface for what a chart screen offers its controller: pull-to-refresh and load-more results,
 * replacing or appending items of type T, item clicks, a blank state with its retry listener, and
 * scrolling back to the top.
 */
package com.tencent.mv.view.module.chart.vm;

import com.tencent.mv.widget.blankView.RefreshListener;

import java.util.ArrayList;

public interface ChartDataView<T> {
    void showLoadResult(boolean isSuccess, boolean hasMore, String message);
    void setRefreshFinish(boolean isSuccess);
    void setRefreshListener(LoadListener listener);

    void setData(ArrayList<T> list);
    void addData(ArrayList<T> list);
    boolean isEmpty();
    void setItemClickListener(ItemClickListener itemClickListener);

    void showBlank(int resource, String message, String buttonText, String buttonBg, int type);
    void hideBlank();
    void setBlankRefreshListener(RefreshListener refreshListener);

    void scrollToTop();
}
