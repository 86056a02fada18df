/*
 * Activity-based test screen for the chart list that builds the list view itself, rather than
 * through a base class, and loads sample charts from a bundled JSON file. It exposes helpers that
 * its listeners call: showing a short toast, reloading the list and starting the chart detail
 * activity. While the asynchronous load is pending a loading blank is shown, and the blank view's
 * retry reloads the same file.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.Chart;
import GARNERIX.GetChartsListRsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.module.chart.vm.ChartMessageView;
import com.tencent.mv.view.module.chart.vm.impl.ChartListViewImpl;

public class TestChartListVMActivity extends Activity {
    ChartMessageView<Chart> presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the view must be inflated by initView before getRootView can be handed to
        // setContentView.
        presenter = new ChartListViewImpl();
        presenter.initView(LayoutInflater.from(this), null);
        setContentView(presenter.getRootView());
        presenter.setItemClickListener(new ChartListItemClickListener(this));
        presenter.setRefreshListener(new ChartListViewListener(this));
        loadChartList();
        // Set after the asynchronous load has started, so it shows until the response callback
        // updates the view.
        presenter.showBlank(5, getString(StringResources.loading), "", "", 0);
        presenter.setBlankRefreshListener(new ChartListActivityRetryListener(this));
    }
    
    final void showToast(String title) {
        // Uses the application context, so the toast does not hold on to this activity.
        Toast.makeText(getApplicationContext(), title, Toast.LENGTH_SHORT).show();
    }

    final void loadChartList() {
        JsonFileLoader.loadJsonAsync(this, "TestChartsData.json", new ChartListResponseCallback(this, GetChartsListRsp.class));
    }
    
    final void openChartDetail() {
        // Opens the detail screen without any extras, so it always shows the same sample data.
        startActivity(new Intent(this, TestChartDetailVMActivity.class));
    }
}
