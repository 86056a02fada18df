/*
 * Single-chart detail screen. It reads the chart and user id from its arguments, registers a
 * decoder and post-processor for the GetChartDetail command, and listens on EventCenter under a
 * key built from the chart id. unregisterListeners then wires the presenter's listeners and sends
 * the first-page request with a cache-then-network policy; the refresh and load-more helpers send
 * new requests under the same key. Results arrive as events of types 0 to 3 on the main thread,
 * are filtered by that key, decoded into GetChartDetailRsp and pushed into the presenter. Item
 * clicks open the video detail page or, after a sign check, a star selection popup.
 */
package com.tencent.mv.module.chart;

import GARNERIX.Chart;
import GARNERIX.ChartVideo;
import GARNERIX.GetChartDetailRsp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.chart.request.GetChartDetailRequest;
import com.tencent.mv.module.chart.response.ChartDetailDataBuilder;
import com.tencent.mv.module.chart.response.ChartDetailPostProcessor;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.proxy.chartguide.ChartGuide;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.maintab.ChartConstants;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.util.CommentLogger;
import com.tencent.mv.view.base.PresenterFragment;
import com.tencent.mv.view.module.chart.model.ChartItemHolder;
import com.tencent.mv.view.module.chart.vm.ChartPresenter;
import com.tencent.mv.view.module.chart.vm.ChartView;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.mv.view.module.chart.vm.VideoClickListener;
import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;
import com.tencent.mv.view.module.chart.vm.impl.ChartViewImpl;
import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartDetailViewHolder;
import com.tencent.mv.widget.TipsDialog;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.popup_window.StarSelectPopup;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

/**
 * 热播榜-单榜详情页面
 */
public class ChartFragment extends PresenterFragment<ChartView>
        implements VideoClickListener, ItemClickListener {

    private static final String TAG = ChartFragment.class.getSimpleName();

    /**
     * Falls back to the logged-in uid when the argument is missing or not positive.
     */
    private long uid;
    private Chart chart;
    /**
     * Event source name for this chart's results; onTabSelected sets it and onEventMainThread
     * compares against it.
     */
    private String chartKey;
    /**
     * The most recent request. Each send replaces it, and handleEvent asks TinListService for
     * hasMore using its first extra.
     */
    private TinNetworkRequest chartRequest;

    RuleDialog shareDialog;
    ChartPresenter chartViewModel;

    private StarSelectPopup starPopupWindow;

    @Override
    protected Class<? extends ChartView> registerListeners() {
        return ChartViewImpl.class;
    }

    @Override
    protected void unregisterListeners() {
        super.unregisterListeners();
        // Order matters here. deliverResult sets chartKey, which applyNavigationMode needs when it
        // sends the first request, and it registers the decoder and processor before that request
        // goes out.
        deliverResult();
        applyNavigateVisible();
        applyNavigationMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResultTarget();
    }

    /**
     * 获取传递参数
     */
    private void getResultTarget() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            uid = bundle.getInt("UID", 0);
            chart = (Chart) bundle.getSerializable(ChartConstants.CHART);

            // Without a serialized Chart, a bare one is built from CHART_ID, and an empty id
            // leaves chart null. Later steps read chart.chartId with no null check, so one of the
            // two arguments is required.
            if (chart == null) {
                String chartId = bundle.getString(ChartConstants.CHART_ID);
                if (!TextUtils.isEmpty(chartId)) {
                    chart = new Chart();
                    chart.chartId = chartId;
                }
            }
        }

        if (uid <= 0) {
            uid = AppContext.getLoginHelper().getUid();
        }

        QZoneLog.debug(TAG, "mUid: " + uid);

        if (chart == null) {
            QZoneLog.error(TAG, "VideoGroup is null !");
        }
    }

    private void deliverResult() {
        // 设定响应类型
        TinListService.getInstance().registerDecoder("GetChartDetail", new ChartDetailDataBuilder());
        TinListService.getInstance().registerProcessor("GetChartDetail", new ChartDetailPostProcessor());

        onTabSelected();
    }

    protected void onTabSelected() {
        // For example, chart id 42 gives the key "ChartFragment_CHART_DETAIL_42". Observers are
        // added for event types 1, 2, 3 and 0, the four cases that handleEvent handles.
        chartKey = String.format("%s_%s_%s", TAG, "CHART_DETAIL", chart.chartId);

        EventCenter.instance.addUIObserver(this, chartKey, 1);
        EventCenter.instance.addUIObserver(this, chartKey, 2);
        EventCenter.instance.addUIObserver(this, chartKey, 3);
        EventCenter.instance.addUIObserver(this, chartKey, 0);
    }

    private void applyNavigateVisible() {

        {// navigate area
            presenter.setLeftClickListener(new BackClickListener(this));
            presenter.setInfoClickListener(new ShowDialogClickListener(this));
            presenter.setTitle(chart.title);
        }

        {// content area
            presenter.setItemClickListener(this);
            presenter.setRefreshListener(new RefreshListener(this));

            {// view model
                chartViewModel = presenter.getPresenter();
                chartViewModel.setItemClickListener(this);
                // Auto refresh is on only when isUserPlayChart equals 1.
                chartViewModel.setAutoRefresh(chart.isUserPlayChart == 1);
            }

            presenter.setBlankRefreshListener(new BlankRetryListener(this));

            // The refresh and the filter are set only while the rank tip has not been shown.
            if (!ChartGuide.isChartDetailRankTipShown()) {
                chartViewModel.refresh();
                chartViewModel.setFilter(new EmptyChartListener(this));
            }

            presenter.setFinishListener(new ReloadListener(this));
        }
    }

    private void applyNavigationMode() {
        applyNavigateUp();
    }

    /**
     * 启动单榜数据请求
     */
    private void applyNavigateUp() {
        chartRequest = new GetChartDetailRequest(chart.chartId);
        TinListService.getInstance().getFirstPageWithRefresh(chartRequest, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, chartKey);
        // Shows blank type 5 with the loading text until a result event hides or replaces it.
        presenter.showBlank(5, getString(ChartStrings.loading), "", "", 0);
    }

    /**
     * 加载更多
     */
    final void loadMore() {
        chartRequest = new GetChartDetailRequest(chart.chartId);
        TinListService.getInstance().getNextPageSimple(chartRequest, chartKey);
    }

    /**
     * 从网络获取数据
     */
    final void refreshFromNetwork() {
        chartRequest = new GetChartDetailRequest(chart.chartId);
        // Network-only policy, unlike the cache-then-network first load.
        TinListService.getInstance().getFirstPageWithRefresh(chartRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, chartKey);
    }

    /**
     * 处理GetChartDetailRequest返回的数据
     */
    @Override
    public void onEventMainThread(Event ev) {
        QZoneLog.debug(TAG, String.format("onEventMainThread,type:%d,source:%s", ev.what, ev.source.getName()));

        String source = ev.source.getName();
        // Events from other keys, such as those for a fragment showing another chart, are ignored.
        if (chartKey.equals(source)) {
            handleEvent(ev);
        }
    }

    private void handleEvent(Event ev) {
        // hasMore is computed once, up front, and passed to the presenter in cases 0, 2 and 3.
        boolean hasMore = TinListService.getInstance().hasMore(chartRequest.getFirstExtra());

        switch (ev.what) {
            // Type 1 is handled as a non-final result: data is shown if present, but an empty list
            // does not bring up the no-content blank.
            case 1:
                handleChartResult(ev, false);
                break;
            case 3:
                presenter.showLoadResult(hasMore, false, null);
                handleMoreResult(ev);
                break;
            // Type 2 ends the refresh and is final, so a list that is still empty shows the
            // no-content blank.
            case 2:
                presenter.setRefreshFinish(hasMore);
                handleChartResult(ev, true);
                break;
            // Type 0 carries an ErrorInfo in params instead of data. Its text goes to the
            // load-result footer and, if the list is empty, to the blank view.
            case 0:
                presenter.setRefreshFinish(hasMore);
                presenter.showLoadResult(hasMore, true,
                        BlankView.getErrorText((ErrorInfo) ev.params));
                handleBlankState(ev);
                break;
        }
    }

    /**
     * 处理单榜数据回调
     */
    private void handleChartResult(Event ev, boolean isLastResult) {
        GetChartDetailRsp chartRsp = parseChartResponse(ev);

        // Only a non-empty list replaces the shown data; an empty or missing response keeps what
        // was already there.
        if ((chartRsp != null)
                && (chartRsp.videoList != null)
                && (chartRsp.videoList.size() > 0)) {
            presenter.setData(chartRsp.videoList);
            presenter.showCountdown(chartRsp.nextUpdateTimestamp);

            // title 处理
            chart.title = chartRsp.videoList.get(0).chart.title;
            // The title comes from the first video's chart and overrides the one passed in the
            // arguments.
            presenter.setTitle(chart.title);
        }

        if (isLastResult) {
            if (presenter.isEmpty()) {
                presenter.showBlank(1,
                        getString(ChartStrings.normal_no_content), "", "", 0);
            } else {
                presenter.hideBlank();
            }
        } else {
            if (!presenter.isEmpty()) {
                presenter.hideBlank();
            }
        }
    }

    /**
     * 处理加载更多返回数据
     */
    private void handleMoreResult(Event ev) {
        GetChartDetailRsp rsp = parseChartResponse(ev);

        // Appends rather than replaces, and the countdown is updated even when videoList is null.
        if (rsp != null) {
            if (rsp.videoList != null) {
                presenter.addData(rsp.videoList);
            }
            presenter.showCountdown(rsp.nextUpdateTimestamp);
        }
    }

    /**
     * 处理列表空页面
     */
    private void handleBlankState(Event ev) {
        // An error replaces the list only when it is empty, so a failed refresh keeps the existing
        // items.
        if (presenter.isEmpty()) {
            ErrorInfo error = (ErrorInfo) ev.params;
            int type = BlankView.getErrorCode(error);
            String text = BlankView.getErrorText(error);
            String additional = BlankView.getErrorSubText(error);
            presenter.showBlank(type, text, additional, "", 0);
        }
    }

    /**
     * 解析单榜详情网络回包实体
     */
    private GetChartDetailRsp parseChartResponse(Event ev) {
        GetChartDetailRsp rsp = null;

        ArrayList<BusinessData> datas = (ArrayList<BusinessData>) ev.params;
        if ((datas != null) && (datas.size() > 0)) {
            // The loop does not stop at a match, so the last entry whose prime key starts with the
            // prefix wins. An extra that is already decoded is reused; otherwise the binary data
            // is decoded. The method returns null when no entry matches.
            for (BusinessData data : datas) {
                if (data.getPrimeKey().startsWith("KEY_GET_CHART_DETAIL_RSP")) {
                    rsp = (data.extra instanceof GetChartDetailRsp) ? (GetChartDetailRsp) data.extra : JceCodec.decode(GetChartDetailRsp.class, data.getBinaryData());
                }
            }
        }

        return rsp;
    }

    @Override
    public void onItemClick(View view, int position, Object extra) {
        ChartItemHolder info = (ChartItemHolder) extra;
        Bundle bundle = new Bundle();

        //设置入口
        bundle.putString(DetailKeys.IN_PATH, "128");
        bundle.putString(DetailKeys.PLAY_LIST_TITLE, chart.title);
        bundle.putLong(DetailKeys.VID, info.video.videoId);
        // The play list is the item's videos with duplicates removed, and VID marks the clicked
        // one within it.
        bundle.putSerializable(DetailKeys.PLAY_LIST, CommentLogger.removeDuplicateVideos(info.videos));
        bundle.putString(DetailKeys.SOURCEID, "4");

        TabLauncher.getInstance().openDetail(bundle);
    }

    @Override
    public void onItemClick(ChartDetailViewHolder holder, final int position, final ChartVideo video) {
        ReportUtils.reportClick("201", "128", "128002");

        // Nothing happens unless checkSign passes. A star count of 0 shows a tip dialog that leads
        // to the star account page, -1 shows an account error toast, and any other negative does
        // nothing.
        if (SignProxy.getInstance().checkSign(getContext())) {
            int starCount = AppContext.getLoginHelper().getStarCount(AppContext.getLoginHelper().getUid());
            if (starCount <= 0) {
                if (starCount == 0) {
                    TipsDialog downloadDialog = new TipsDialog(getContext());
                    downloadDialog.setCanceledOnTouchOutside(true);
                    downloadDialog.setTips(getContext().getString(ChartStrings.tips_star_not_enough), getContext().getString(ChartStrings.tips_to_get));
                    downloadDialog.setClickListener(new StarAccountTipClickListener(this));
                    downloadDialog.show();
                } else if (starCount == -1) {
                    ToastUtils.show(getActivity(), getContext().getString(ChartStrings.tips_account_exception));
                }
            } else {
                // The popup and its star and custom listeners are created once and then reused.
                // The select listener is replaced on every click so it carries the current video
                // and position.
                if (starPopupWindow == null) {
                    starPopupWindow = new StarSelectPopup(getContext());
                    starPopupWindow.setOnStarClickListener(new StarAccountPopupClickListener(this));

                    starPopupWindow.setCustomListener(new PopupActionListener(this));
                }
                starPopupWindow.setSelectListener(new ChartVideoPopupCallback(this, video, position));

                // A second tap while the popup is showing only swaps the select listener; the star
                // count is set each time the popup is shown.
                if (!starPopupWindow.isShowing()) {
                    starPopupWindow.setOwnStarCount(starCount);
                    starPopupWindow.showAtLocation(presenter.getRootView(), Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    @Override
    protected void onTabUnselected() {
        super.onTabUnselected();
        presenter.onFinish();
    }
}
