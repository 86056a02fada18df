/*
 * Calls that a chart list controller accepts: refresh, an index range, a filter, video click
 * handling, automatic refresh, and exposure reporting for positions start to end.
 */
package com.tencent.mv.view.module.chart.vm;

public interface ChartPresenter {
    void refresh();
    void setRange(int firstIndex, int lastIndex);
    void setFilter(ChartFilter filter);
    void setItemClickListener(VideoClickListener itemClickListener);
    void setAutoRefresh(boolean autoRefresh);
    void reportExposure(int start, int end);
}
