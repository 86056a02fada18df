/*
 * View holder for a classification detail screen that inflates a swipe-to-refresh RecyclerView
 * backed by a VideoAdapter, plus a BlankView. It implements the ClassificationContract calls a
 * presenter uses to feed data, end load-more and show empty states. initView must run before any
 * other method, because it creates every view and the adapter that those methods use. Scrolling
 * drives DetailScrollListener, which calls back into stopVisibleVideos and preloadImages.
 * preloadImages collects the covers of up to four items after the last visible one and hands them
 * to a PreloadTask on the default thread pool, which reports failures to imageLoadCallback.
 */
package com.tencent.mv.view.module.classification.vm.impl;

import GARNERIX.Photo;
import GARNERIX.Video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.mv.view.module.classification.vm.ClassificationContract;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.TopVideoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoInfoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoSetInfoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * mv库MV分类详情界面
 */
public class MVLibraryDetailFragment extends ViewHolder
        implements ClassificationContract, OnLoadMoreListener, OnRefreshListener{
    /**
     * Also used as the log tag by ImageLoadCallback and PreloadTask.
     */
    static final String TAG = MVLibraryDetailFragment.class.getSimpleName();

    private SwipeRecyclerView swipeRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Package-private so that DetailScrollListener can toggle its suppression directly.
     */
    com.tencent.mv.view.module.videolist.tab.adapter.VideoAdapter adapter;
    private BlankView blankView;
    /**
     * Presenter callback; it is null until setRefreshListener runs, and each use checks for null.
     */
    private  LoadListener pageListener;

    public MVLibraryDetailFragment() {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void initView(final LayoutInflater inflater, ViewGroup group) {
        final Context context = inflater.getContext();

        // attachToRoot is false, so group only supplies layout params and the root is kept in view
        // for getRootView.
        view = inflater.inflate(LayoutIds.mv_fragment_mvlibrary_detail, group, false);
        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(ViewIds.swipeRecyclerView);
        blankView = (BlankView) view.findViewById(ViewIds.blank_view);

        recyclerView = swipeRecyclerView.getRecyclerView();
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);

        adapter = new com.tencent.mv.view.module.videolist.tab.adapter.VideoAdapter(context, VideoGroupData.VIDEO_GROUP_TYPE_VIDEO);
        swipeRecyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        swipeRecyclerView.setLayoutManager(layoutManager);

        swipeRecyclerView.setOnRefreshListener(this);
        swipeRecyclerView.setOnLoadMoreListener(this);

        // Both listeners keep a reference to this fragment and reach its package-private adapter
        // and helpers.
        recyclerView.addOnScrollListener(new DetailScrollListener(this));
        recyclerView.setRecyclerListener(new ViewRecycleListener(this));
    }

    public void addHeader(View v) {
        swipeRecyclerView.addHeader(v);
    }

    @Override
    public void bindEvents() {
    }

    @Override
    public View getRootView() {
        return view;
    }

    @Override
    public com.tencent.mv.view.module.videolist.VideoListView getItemAdapter() {
        return adapter;
    }

    @Override
    public void setRefreshListener(LoadListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void onLoadMore() {
        // Only the no-more-pages case is handled: load-more is ended at once with success false
        // and no message. When more can load, nothing is requested here.
        if (pageListener != null && !pageListener.canLoadMore()) {
            showLoadResult(false, false, null);
        }
    }

    @Override
    public void onRefresh() {
        if (pageListener != null) {
            pageListener.onRefresh();
        }
    }

    @Override
    public void setRefreshFinish(boolean enable) {
        // Forwards the flag to the swipe layout unchanged.
        swipeRecyclerView.setRefreshFinish(enable);
    }

    @Override
    public void showLoadResult(boolean success, boolean canLoadMore, String errorMsg) {
        swipeRecyclerView.finishLoadMore(success, canLoadMore, errorMsg);
    }

    @Override
    public void setData(ArrayList list) {
        adapter.setVideos(list);
    }

    @Override
    public void addData(ArrayList list) {
        adapter.appendVideos(list);
    }

    @Override
    public boolean isEmpty() {
        // Empty means the adapter reports zero items.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void setItemClickListener(com.tencent.mv.view.module.chart.vm.ItemClickListener listener) {
    }

    @Override
    public void showBlank(int iType, String tipInfo, String btnInfo, String btnBg, int iTabPos) {
        blankView.show(iType, tipInfo, btnInfo, btnBg, iTabPos);
    }

    @Override
    public void hideBlank() {
        blankView.setVisibility(View.GONE);
    }

    @Override
    public void setBlankRefreshListener(RefreshListener l) {
        blankView.setRefreshListener(l);
    }

    @Override
    public void setTitleClickListener(View.OnClickListener listener) {
        blankView.setTextBtnClickListener(listener);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * A single listener instance shared by every preload request a PreloadTask issues.
     */
    ImageRequestListener imageLoadCallback = new ImageLoadCallback(this);

    public final void stopVisibleVideos() {
        // findFirstVisibleItemPosition returns -1 when nothing is laid out; the loop then checks
        // only position -1, where findViewByPosition finds no view and the item is skipped.
        final int firstPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; ++i) {
            View v = layoutManager.findViewByPosition(i);

            if (v == null) continue;

            // Only these three item view types release their covers; any other view in the range
            // is left alone.
            if (v instanceof VideoInfoView) {
                VideoInfoView videoInfoView = (VideoInfoView) v;
                videoInfoView.releaseCover();
            } else if (v instanceof VideoSetInfoView) {
                VideoSetInfoView videoSetInfoView = (VideoSetInfoView) v;
                videoSetInfoView.releaseCover();
            } else if (v instanceof TopVideoView) {
                TopVideoView topVideoView = (TopVideoView) v;
                topVideoView.resetCover();
            }
        }
    }

    public void preloadImages() {
        // Preloading is skipped on single-core devices. The photo lists are filled on the calling
        // thread from the layout manager and adapter, and only the loading loop runs on the pool.
        if (CpuUtils.getCoreCount() > 1) {
            ArrayList<Photo> nextPhotos = new ArrayList<>();
            ArrayList<Photo> prePhotos = new ArrayList<>();
            collectPreloadPhotos(nextPhotos, prePhotos);
            ThreadPool.getDefault().submit(new PreloadTask(this, nextPhotos, prePhotos));
        }
    }

    /**
     * Adds the covers of up to four items after the last visible one to nextPhotos; prePhotos is
     * left unchanged here.
     */
    void collectPreloadPhotos(List<Photo> nextPhotos, List<Photo> prePhotos) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition =  layoutManager.findLastVisibleItemPosition();
        // Clamped to the last adapter index so the loop never reads past the data.
        int maxIndex = 0;
        if (!adapter.isEmpty()) {
            maxIndex = adapter.getItemCount() - 1;
        }

        int cnt = layoutManager.getChildCount();
        QZoneLog.debug(TAG, "fillPreDecodeImages, firstPosition: " + firstPosition + ", lastPosition: " + lastPosition + ", lastIndex: " + maxIndex + ", cnt: " + cnt);
        int centerIndex = lastPosition + 1;
        // With 20 items and last visible position 10, centerIndex is 11 and i runs from 11 to 14;
        // with last visible 17, i runs only 18 and 19 because maxIndex is 19.
        for (int i = centerIndex; i < centerIndex + 4 && i <= maxIndex; ++i) {
            Object obj = adapter.getItem(i);
            // Items that are not Video or have no cover are skipped, so fewer than four photos may
            // be collected.
            if (obj != null && obj instanceof Video) {
                Video video = (Video) obj;
                if (video != null && video.cover != null) {
                    nextPhotos.add(video.cover);
                }
            }
        }
    }
}
