/*
 * Asked whether more items can load, and told when a pull refresh starts.
 */
package com.tencent.mv.view.module.chart.vm;

public interface LoadListener {
    boolean canLoadMore();
    void onRefresh();
}
