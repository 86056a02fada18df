/*
 * Fragment test screen for the chart list that fills the list from a bundled JSON file and shows a
 * loading blank until the data arrives. List refresh and the blank view's retry both reload from
 * the same file, refresh after a one-second delay. Tapping the first item launches the detail
 * fragment through the tab launcher, and every time the fragment is shown it displays a tip with a
 * fixed relative time.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.Chart;
import GARNERIX.GetChartsListRsp;

import android.os.Bundle;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.chart.vm.ChartMessageView;
import com.tencent.mv.view.module.chart.vm.impl.ChartListViewImpl;
import com.tencent.mv.view.module.chart.vm.impl.TimeFormat;

public class TestChartListFragment extends PositionedFragment<ChartMessageView<Chart>> {

    @Override
    protected Class<? extends ChartMessageView<Chart>> getViewClass() {
        return ChartListViewImpl.class;
    }

    @Override
    protected void onViewReady(Bundle savedState) {
        // Listeners are attached before the load starts, so a response from the asynchronous load
        // finds them in place.
        view.setItemClickListener(new ChartItemClickListener(this));
        view.setRefreshListener(new ChartListRefresh(this));
        loadCharts();
        // Shown after the load call because that load is asynchronous; the response handler
        // replaces this loading state.
        view.showBlank(5, getString(StringResources.loading), "", "", 0);
        view.setBlankRefreshListener(new ChartListRetryListener(this));
    }

    final void loadCharts() {
        JsonFileLoader.loadJsonAsync(getContext(), "TestChartsData.json", new ChartListResponseHandler(this, GetChartsListRsp.class));
    }

    /**
     * Launches the detail fragment by class name with an empty bundle, so no chart data is passed
     * along.
     */
    final void openChartDetail() {
        Bundle bundle = new Bundle();
        TabLauncher.getInstance().launch(TestChartDetailVMFragment.class.getName(), bundle);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Uses a fixed value of 465 as the input to the minutes-ago formatter.
        view.showTip(TimeFormat.formatMinutesAgo(465L));
    }
}
