/*
 * Joins ViewContract and ChartDataView<T> into one interface, and adds access to a VideoListView
 * item adapter plus a setter for the title click listener.
 */
package com.tencent.mv.view.module.classification.vm;

import android.view.View;

import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.chart.vm.ChartDataView;
import com.tencent.mv.view.module.videolist.VideoListView;

public interface ClassificationContract<T> extends ViewContract, ChartDataView<T> {
    VideoListView getItemAdapter();
    void setTitleClickListener(View.OnClickListener listener);
}
