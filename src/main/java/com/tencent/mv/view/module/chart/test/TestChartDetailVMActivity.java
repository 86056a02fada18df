/*
 * Test screen for chart detail that wires the chart view and its header presenter to listeners,
 * loads sample detail data from a bundled JSON file and shows a loading blank until that data
 * arrives. Tapping a video opens a star selection popup that is built once and then reused, with a
 * new select listener bound to the tapped position on every tap. Load-more reads the same JSON
 * file through a separate callback. On release the view's onFinish is called after the base
 * cleanup.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.ChartVideo;
import GARNERIX.GetChartDetailRsp;

import android.view.Gravity;

import com.tencent.mv.proxy.chartguide.ChartGuide;
import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.StyleIds;
import com.tencent.mv.view.base.BasePresenterActivity;
import com.tencent.mv.view.module.chart.vm.ChartPresenter;
import com.tencent.mv.view.module.chart.vm.ChartView;
import com.tencent.mv.view.module.chart.vm.VideoClickListener;
import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;
import com.tencent.mv.view.module.chart.vm.impl.ChartViewImpl;
import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartDetailViewHolder;
import com.tencent.mv.widget.popup_window.StarSelectPopup;

public class TestChartDetailVMActivity extends BasePresenterActivity<ChartView> implements VideoClickListener {
    /**
     * Header presenter taken from the view; its item clicks come back to this activity's
     * onItemClick.
     */
    ChartPresenter header;
    RuleDialog sendStarPopup;

    @Override
    protected Class<? extends ChartView> presenterClass() {
        return ChartViewImpl.class;
    }

    /**
     * Runs after the base setup, so presenter is already available for the listener and title
     * calls below.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        presenter.setItemClickListener(new OpenDetailListener(this));
        header = presenter.getPresenter();
        header.setItemClickListener(this);
        presenter.setRefreshListener(new DetailViewListener(this));
        presenter.setTitle("榜单UI测试");
        presenter.setLeftClickListener(new FinishClickListener(this));
        presenter.setBlankRefreshListener(new DetailRetryListener(this));
        // The load is asynchronous, so the loading blank set on the next line shows until the
        // callback fills the view.
        loadLocalData(false);
        presenter.showBlank(5, getString(StringResources.loading), "", "", 0);
        presenter.setInfoClickListener(new DetailActivityDialogClickListener(this));
        // The header refresh and filter are set up only while the rank tip has not yet been shown.
        if (!ChartGuide.isChartDetailRankTipShown()) {
            header.refresh();
            header.setFilter(new DetailVMListener(this));
        }
        presenter.setFinishListener(new DetailReloadListener(this));
    }

    /**
     * Loads the detail data and hands the result to DetailActivityResponseCallback.
     */
    final void loadLocalData(final boolean refresh) {
        JsonFileLoader.loadJsonAsync(this, "TestChartDetailData.json", new DetailActivityResponseCallback(this, GetChartDetailRsp.class));
    }

    /**
     * Starts an asynchronous read of the same sample file, handled by the load-more callback, and
     * returns true at once without waiting for the result.
     */
    final boolean loadMockData() {
        JsonFileLoader.loadJsonAsync(this, "TestChartDetailData.json", new DetailMoreResponseCallback(this, GetChartDetailRsp.class));
        return true;
    }

    /**
     * Built lazily on the first video tap and reused afterwards.
     */
    private StarSelectPopup starPopup;

    @Override
    public void onItemClick(ChartDetailViewHolder holder, final int position, ChartVideo video) {
        if (starPopup == null) {
            starPopup = new StarSelectPopup(this);
            starPopup.setAnimationStyle(StyleIds.send_star_anim);
            starPopup.setOnStarClickListener(new StarAccountClickListener(this));
            starPopup.setCustomListener(new PopupShowDismissListener(this));
        }
        // Replaced on every tap so that a selection reports the position of the latest tapped
        // video.
        starPopup.setSelectListener(new PopupSelectListener(this, position));
        // A tap while the popup is already showing only rebinds the position; the own star count
        // is a fixed 8 and the popup is anchored at the bottom of the root view.
        if (!starPopup.isShowing()) {
            starPopup.setOwnStarCount(8);
            starPopup.showAtLocation(presenter.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.onFinish();
    }
}
