/*
 * View contract for a paged recommendation list: an initial load arrives through onDataLoaded and
 * further loads through onMoreDataLoaded, each with a has-more flag and feedback tips text.
 */
package com.tencent.mv.view.module.recommend.vm;

import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.chart.vm.ChartDataView;

import java.util.ArrayList;

public interface RecommendListView<T>
        extends ViewContract, ChartDataView<T> {

    void setSelectionCallback(SelectionCallback<T> callback);

    void onDataLoaded(ArrayList<T> dataList, boolean hasMore, String feedbackTips);

    void onMoreDataLoaded(ArrayList<T> dataList, boolean hasMore, String feedbackTips);

    void reset();

    FeedClickRegistrar getClickRegistrar();
}
