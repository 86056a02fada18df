/*
 * Builds and drives a floating recommendation list: initView inflates the layout, attaches a
 * RecommendFloatLayerAdapter to a SmoothScrollRecyclerView and wires the package's helper objects,
 * each of which keeps a reference back to this layer and reads its package-private fields.
 * initView must run first, because every other method uses the adapter, recycler, blank view or
 * tips controller it creates. The layer switches between showing the list and showing the blank
 * view in loading or error mode. The adapter's paging outcomes reach the tips bar through
 * TipsController, and its dismiss callback drives the up-level button through
 * UpLevelButtonController.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.module.recommend.vm.HolderFactory;
import com.tencent.mv.view.module.recommend.vm.ItemVisibilityListener;
import com.tencent.mv.view.module.recommend.vm.RecommendActionListener;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.mv.view.module.recommend.vm.RecommendFloatLayerView;
import com.tencent.mv.view.module.recommend.vm.RetryListener;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendFloatLayerAdapter;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.ViewCallback;
import com.tencent.mv.view.module.recommend.vm.impl.widget.SmoothScrollRecyclerView;
import com.tencent.mv.view.widget.loadingblankerror.DetailBlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

public class RecommendFloatLayer extends ViewHolder implements RecommendFloatLayerView {
    /**
     * Read at event time by ItemActionDispatcher and UpLevelClickListener, so it may be set or
     * replaced after initView; while it is null, those events are ignored, and follow clicks are
     * answered with true.
     */
    RecommendActionListener actionListener;
    /**
     * The TipsController created in initView; it is also the adapter's paging listener and is
     * hidden through onEmpty whenever the blank view is shown.
     */
    ViewCallback tipsView;

    private SmoothScrollRecyclerView recyclerView;
    private RecommendFloatLayerAdapter adapter;
    /**
     * Shared with RetryClickListener, which checks this view's status before retrying.
     */
    DetailBlankView blankView;

    public RecommendFloatLayer() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup rootView) {

        // attachToRoot is false, so the inflated view is not added to rootView here.
        view = inflater.inflate(LayoutIds.mv_view_recommend_float_layer, rootView, false);

        blankView = (DetailBlankView) view.findViewById(ViewIds.loading_error_view);
        // Starts in loading mode until setFeeds or showError decides what to show.
        blankView.showLoading();

        recyclerView = (SmoothScrollRecyclerView) view.findViewById(ViewIds.mRecyclerView);
        // With no item animator, data changes redraw rows without change animations.
        recyclerView.setItemAnimator(null);

        adapter = new RecommendFloatLayerAdapter(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickHandler(this));
        adapter.setStateListener(new ItemActionDispatcher(this));

        View tipsLayer = view.findViewById(ViewIds.tips_container);
        TextView tipsTv = (TextView) view.findViewById(ViewIds.tips);
        View upArrow = view.findViewById(ViewIds.up_arrow);
        tipsView = new TipsController(this, tipsLayer, upArrow, tipsTv);
        adapter.setPagingListener(tipsView);
        adapter.setDismissCallback(new UpLevelButtonController(this));

        view.findViewById(ViewIds.uplevelBtn).setOnClickListener(new UpLevelClickListener(this));
    }

    /**
     * Scans the adapter's items in order and returns the index of the first one whose feed item's
     * video id matches, or -1; for example, ids [5, 9, 9] searched for 9 give 1. Each item needs a
     * non-null feed item with a video, or the lookup throws.
     */
    @Override
    public int findPositionByVideoId(long videoId) {

        int pos = 0;
        for (RecommendItem item : (List<RecommendItem>) adapter.getItems()) {

            if (item.getFeedItem().video.videoId == videoId) {
                return pos;
            }

            ++pos;
        }

        return -1;
    }

    @Override
    public void showError(String errMsg) {

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the fixed default
        // message.
        if (TextUtils.isEmpty(errMsg)) {
            blankView.showError("加载失败\n请稍后重试~");
        } else {
            blankView.showError(errMsg);
        }

        recyclerView.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
        tipsView.onEmpty();
    }

    //region switch view state

    final void showErrorState() {
        // Hides the list and puts the blank view into loading mode; setFeeds uses it on empty
        // input, and RetryClickListener uses it after a retry starts.
        recyclerView.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
        blankView.showLoading();
        tipsView.onEmpty();
    }

    private void showListState() {
        recyclerView.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
    }

    //endregion

    @Override
    public void setRetryListener(RetryListener listener) {
        // The whole blank view becomes the retry target, and RetryClickListener decides on each
        // tap whether to retry.
        blankView.setOnClickListener(new RetryClickListener(this, listener));
    }

    @Override
    public void setVisibilityListener(ItemVisibilityListener listener) {
        // The visibility listener goes to the adapter through its selection-callback setter.
        adapter.setSelectionCallback(listener);
    }

    @Override
    public void setFeeds(List<RecommendItem> items) {

        // Non-empty input shows the list, while null or empty input switches to the loading blank
        // view.
        if (items != null && !items.isEmpty()) {
            showListState();
        } else {

            // While old rows are still present, scrolling back to position 0 at offset 0 resets
            // the list position; the cast requires the recycler to use a LinearLayoutManager.
            if (adapter.getItemCount() > 0) {

                final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                lm.scrollToPositionWithOffset(0, 0);
            }

            showErrorState();
        }

        // Runs in both branches, so the adapter always receives the new list, even when it is null
        // or empty.
        adapter.setItems(items);
    }

    @Override
    public void setHolderFactory(HolderFactory factory) {
        adapter.setViewHolderProvider(factory);
    }

    @Override
    public void scrollToPosition(int position) {
        // Scrolls with animation rather than jumping.
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }

    @Override
    public void setActionListener(RecommendActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }
}
