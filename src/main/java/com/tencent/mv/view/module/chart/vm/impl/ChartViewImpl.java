/*
 * Builds the chart detail screen: a collapsing app bar with a cover image and a blurred copy, a
 * title and subtitle, and a pull-to-refresh list backed by ChartDetailAdapter, which also acts as
 * the presenter returned by getPresenter. initView must run before any setter, because the setters
 * dereference views it looks up. The package-visible fields titleView, subTitleView,
 * refreshLayout, listener and finishListener are read by the helper listener classes in this
 * package. A countdown timer drives the subtitle text and calls the registered FinishListener when
 * it ends; onFinish and bindEvents cancel it.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import GARNERIX.ChartVideo;
import GARNERIX.PhotoURL;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.chart.vm.ChartPresenter;
import com.tencent.mv.view.module.chart.vm.ChartView;
import com.tencent.mv.view.module.chart.vm.FinishListener;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartDetailAdapter;
import com.tencent.mv.view.module.chart.vm.impl.decoration.DividerItemDecoration;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.mv.widget.imageView.BlurBgImageView;
import com.tencent.mv.widget.imageView.TinAsyncImageView;

import java.util.ArrayList;

public class ChartViewImpl implements ChartView<ChartVideo> {
    private static final String TAG = ChartViewImpl.class.getSimpleName();
    private View rootView;
    private Toolbar toolbar;
    private View leftLayout;
    private ImageView infoButton;
    private ChartDetailAdapter adapter;
    private Context context;
    private int index = -1;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private BlurBgImageView blurCover;
    TextView titleView;
    TextView subTitleView;
    SwipeRecyclerView refreshLayout;
    private TinAsyncImageView coverImage;
    private RecyclerView recyclerView;
    private BlankView blankView;

    LoadListener listener;
    FinishListener finishListener;

    /**
     * At most one timer drives the subtitle at a time, because showCountdown cancels the previous
     * timer before creating the next one.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void setLeftClickListener(View.OnClickListener clickListener) {
        leftLayout.setOnClickListener(clickListener);
    }

    @Override
    public void setInfoClickListener(View.OnClickListener clickListener) {
        infoButton.setOnClickListener(clickListener);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showCountdown(long totalSeconds) {
        // The starting value is shown at once, since the timer's first tick only comes after
        // start.
        String countdown = TimeFormat.formatDuration(totalSeconds);
        subTitleView.setText(String.format("更新倒计时%s", countdown));

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The timer runs (totalSeconds + 1) * 1000 ms with one-second ticks; for 90 seconds that
        // is 91000 ms.
        countDownTimer = new RefreshCountDownTimer(this, (totalSeconds + 1) * 1000, 1000);
        countDownTimer.start();
    }


    @Override
    public ChartPresenter getPresenter() {
        // This works because ChartDetailAdapter implements ChartPresenter, so range, filter, click
        // and exposure calls go straight to the adapter.
        return adapter;
    }

    @Override
    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void setRefreshListener(LoadListener listener) {
        // The helper listeners read this field each time an event fires, so replacing it takes
        // effect for later events; each call still installs new helper instances.
        this.listener = listener;

        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

    }

    @Override
    public void setRefreshFinish(boolean isSuccess) {
        refreshLayout.setRefreshFinish(isSuccess);
    }

    @Override
    public void showLoadResult(boolean isSuccess, boolean hasMore, String message) {
        refreshLayout.finishLoadMore(isSuccess, hasMore, message);
    }

    @Override
    public void setData(ArrayList<ChartVideo> list) {
        // The list is handed to the adapter before the cover is taken from it. When the list is
        // null or empty, the cover images keep what they showed before.
        adapter.setVideos(list);

        if (list != null && list.size() > 0) {
            ChartVideo chartVideo = list.get(0);
            // The first video's cover is looked up with fallback key 2 and loaded into both the
            // sharp cover and the blurred background.
            PhotoURL url = PhotoUtil.getUrl(chartVideo.video.cover, 2);
            if (url != null) {
                coverImage.loadImage(url.url, false);
                blurCover.loadImage(url.url, false);
            }
        }
    }

    @Override
    public void addData(ArrayList<ChartVideo> list) {
        // Appending leaves the cover images alone; only setData changes them.
        adapter.appendVideos(list);
    }

    @Override
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void setItemClickListener(ItemClickListener itemClickListener) {
        adapter.setListener(itemClickListener);
    }

    @Override
    public void showBlank(int resource, String message, String buttonText, String buttonBg, int type) {
        blankView.show(resource, message, buttonText, buttonBg, type);
    }

    @Override
    public void hideBlank() {
        blankView.setVisibility(View.GONE);
    }

    @Override
    public void setBlankRefreshListener(RefreshListener refreshListener) {
        blankView.setRefreshListener(refreshListener);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // The context must be stored before initToolbar runs, because the GestureDetector built
        // there uses it.
        context = inflater.getContext();
        rootView = inflater.inflate(LayoutIds.charts_layout_detail_2, container, false);

        blankView = (BlankView)rootView.findViewById(ViewIds.blankView);
        appBarLayout = (AppBarLayout) rootView.findViewById(ViewIds.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(ViewIds.collapsing_toolbar);
        initToolbar(rootView);

        coverImage = (TinAsyncImageView) rootView.findViewById(ViewIds.cover);
        blurCover = (BlurBgImageView) rootView.findViewById(ViewIds.blurCover);
        refreshLayout = (SwipeRecyclerView) rootView.findViewById(ViewIds.swipeRecyclerView);
        recyclerView = refreshLayout.getRecyclerView();

        // With clipping off, list items can scroll up into the 2 px top padding set below.
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);

        // These are raw pixels, not dp, so the gap does not scale with screen density.
        recyclerView.setPadding(0, 2, 0, 0);
        adapter = new ChartDetailAdapter(recyclerView);
        refreshLayout.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        refreshLayout.setLayoutManager(layoutManager);
        // A vertical divider decoration is drawn between rows.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(inflater.getContext(), RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        titleView = (TextView) rootView.findViewById(ViewIds.title);
        subTitleView = (TextView) rootView.findViewById(ViewIds.subTitle);

        // Converts 20dp to pixels, for example 60 px at density 3. OffsetChangedListener uses it
        // as the subtitle's top margin when the app bar is fully expanded.
        final int maxTopMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                inflater.getContext().getResources().getDisplayMetrics());

        appBarLayout.addOnOffsetChangedListener(new OffsetChangedListener(this, maxTopMargin));

        // The blurred cover starts fully opaque.
        blurCover.setAlpha(1.0f);
    }

    @Override
    public void bindEvents() {
        // Cancels any countdown that is already running; bindEvents attaches no listeners of its
        // own.
        onFinish();
    }

    private void initToolbar(View rootView) {
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(ViewIds.collapsing_toolbar);
        toolbar = (Toolbar) rootView.findViewById(ViewIds.mv_toolbar);
        // The toolbar background is made transparent, so the app bar content behind it shows.
        toolbar.setBackgroundResource(ColorResources.transparent);

        leftLayout =  toolbar.findViewById(ViewIds.leftLayout);
        infoButton = (ImageView) toolbar.findViewById(ViewIds.btn_info);
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setImageResource(DrawableIds.btn_ranking_info);

        // The middle section of the toolbar layout is hidden; only the left layout and the info
        // button remain active.
        rootView.findViewById(ViewIds.midLayout).setVisibility(View.GONE);
        ToolbarHelper.setup(toolbar);

        // Double tap on the toolbar scrolls the list back to the top
        DoubleTapListener listener = new DoubleTapListener(this);
        GestureDetector detector = new GestureDetector(context, listener);
        detector.setOnDoubleTapListener(listener);
        // Every touch on the toolbar goes to the detector, and DoubleTapListener turns a double
        // tap into scrollToTop.
        toolbar.setOnTouchListener(new TouchListener(this, detector));
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onFinish() {
        // The timer reference is kept after cancelling, so a later showCountdown cancels it again
        // with no effect before replacing it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
