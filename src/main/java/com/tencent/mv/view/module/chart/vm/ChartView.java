/*
 * Contract for the chart detail screen. On top of the data view operations it adds a countdown, a
 * title, left and info click handlers, a finish listener, and access to the screen's
 * ChartPresenter.
 */
package com.tencent.mv.view.module.chart.vm;

import android.view.View;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.base.ViewContract;

public interface ChartView<T> extends OnFinishListener, ViewContract, ChartDataView<T> {

    void showCountdown(long totalSeconds);
    void setLeftClickListener(View.OnClickListener clickListener);
    void setFinishListener(FinishListener finishListener);
    void setTitle(String  title);
    void setInfoClickListener(View.OnClickListener clickListener);
    ChartPresenter getPresenter();
}
