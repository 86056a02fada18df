/*
 * Joins the view lifecycle contract and the chart data operations, and adds showing a short tip
 * text.
 */
package com.tencent.mv.view.module.chart.vm;

import com.tencent.mv.view.base.ViewContract;

public interface ChartMessageView<T> extends ViewContract, ChartDataView<T> {

    void showTip(String tip);
}
