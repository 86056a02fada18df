/*
 * Shows the recommended-video feed: a pull-to-refresh and load-more list backed by
 * RecommendAdapter, a blank view for empty or error states, and a tip bar that slides in at the
 * top. initView must run before anything else, since it creates the list, the adapter, the blank
 * view and the tip views, and registers this object for refresh and load-more. Refreshes go to the
 * LoadListener passed to setRefreshListener. Results come back through onDataLoaded, which
 * prepends and may show a tip, or through onMoreDataLoaded, which appends. The scroll listener,
 * image listener, preload task and tip runnable all receive this instance, and the package-visible
 * fields and helpers are left open for them.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import GARNERIX.Feed;
import GARNERIX.Photo;
import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.R;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.mv.view.module.recommend.vm.RecommendListView;
import com.tencent.mv.view.module.recommend.vm.SelectionCallback;
import com.tencent.mv.view.module.recommend.vm.FeedClickRegistrar;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendAdapter;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.VideoSetViewHolder;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.VideoViewHolder;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：推荐页面的视频列表 view
 */
public class RecommendListViewImpl extends ViewHolder implements RecommendListView<Feed>,
		OnLoadMoreListener, OnRefreshListener {
	static final String TAG = RecommendListViewImpl.class.getSimpleName();
	private SwipeRecyclerView recyclerView;
	RecommendAdapter adapter;
	private LoadListener pageLoader;
	private BlankView blankView;
	private LinearLayoutManager layoutManager;
	View tipView;
	private TextView tipText;

	/**
	 * Created together with the object, before initView, and bound to this instance.
	 */
	ImageRequestListener imageLoadListener = new RecommendImageListener(this);

	@Override
	public void initView(LayoutInflater inflater, ViewGroup parent) {
		Context context = inflater.getContext();
		view = inflater.inflate(R.layout.mv_recommend_mv_list, parent, false);
		recyclerView = (SwipeRecyclerView) view.findViewById(R.id.mv_recommend_list_view);
		recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
		adapter = new RecommendAdapter(context);
		recyclerView.setAdapter(adapter);
		adapter.setShowCovers(false);
		recyclerView.getRecyclerView().addOnScrollListener(new RecommendScrollListener(this));
		blankView = (BlankView) view.findViewById(R.id.blank_view);
		blankView.setVisibility(View.GONE);
		recyclerView.setOnRefreshListener(this);
		recyclerView.setOnLoadMoreListener(this);

		tipView = view.findViewById(R.id.mv_recommend_list_view_tips);
		tipText = (TextView) view.findViewById(R.id.mv_recommend_list_view_tips_text);
	}


	/**
	 * Calls refresh on the cover of every visible row whose holder is found. Type 0 rows are
	 * expected to be VideoViewHolder, type 1 rows VideoSetViewHolder, and any other type is
	 * skipped.
	 */
	final void pauseVisibleItems(){
		LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
		int firstItem = manager.findFirstVisibleItemPosition();
		int lastItem = manager.findLastVisibleItemPosition();

		// With no visible row the positions are -1, so the index >= 0 test ends the loop at once.
		for (int index = firstItem; index <= lastItem && index >= 0; index ++) {
			int type = adapter.getItemViewType(index);
			if (type == 0) {
				// The instanceof test is also false for a null holder, so a position with no bound
				// holder is skipped.
				if (recyclerView.getRecyclerView().findViewHolderForAdapterPosition(index) instanceof VideoViewHolder) {
					VideoViewHolder holder = (VideoViewHolder) recyclerView.getRecyclerView().findViewHolderForAdapterPosition
							(index);
					if (holder != null && holder.cover != null) {
						holder.cover.refresh();
					}
				}
			} else if (type == 1){
				if (recyclerView.getRecyclerView().findViewHolderForAdapterPosition(index) instanceof VideoSetViewHolder) {
					VideoSetViewHolder holder= (VideoSetViewHolder) recyclerView.getRecyclerView()
							.findViewHolderForAdapterPosition(index);
					if (holder != null && holder.cover != null) {
						holder.cover.refresh();
					}
				}
			}
		}
	}


	@Override
	public void bindEvents() {
	}

	@Override
	public View getRootView() {
		return view;
	}

	/**
	 * A loader that reports no more pages ends the load-more state at once, with no tip. Otherwise
	 * this method requests nothing itself, and with no loader set it does nothing at all.
	 */
	@Override
	public void onLoadMore() {
		if (pageLoader != null) {
			if (!pageLoader.canLoadMore()) {
				recyclerView.finishLoadMore(false, false, null);
			}
		}
	}

	@Override
	public void onRefresh() {
		if (pageLoader != null) {
			pageLoader.onRefresh();
		}
	}

	@Override
	public void setRefreshListener(LoadListener pageLoader) {
		this.pageLoader = pageLoader;
	}

	@Override
	public void setRefreshFinish(boolean success) {
		recyclerView.setRefreshFinish(success);
	}

	@Override
	public void showLoadResult(boolean success, boolean canLoadMore, String tips) {
		recyclerView.finishLoadMore(success, canLoadMore, tips);
	}

	@Override
	@Deprecated
	public void setData(ArrayList<Feed> data) {
		// Clearing before appending makes this a replacement of the whole list.
		adapter.clearFeeds();
		adapter.appendFeeds(data);
	}

	@Override
	public void addData(ArrayList<Feed> data) {
		adapter.appendFeeds(data);
	}


	@Override
	public void onMoreDataLoaded(ArrayList<Feed> data, boolean hasNext, String text) {
		adapter.appendFeedsWithTips(data, hasNext, text);
	}

	@Override
	public void onDataLoaded(ArrayList<Feed> data, boolean hasNext, String text) {
		// New feeds go on top. The tip appears only when hasNext is true and showTip gets
		// non-empty text.
		adapter.prependFeeds(data);
		if (hasNext) {
			showTip(text);
		}
	}

	@Override
	public void reset() {
		adapter.clearFeeds();
	}

	@Override
	public void setSelectionCallback(SelectionCallback<Feed> callback) {
		adapter.setFeedCallback(callback);
	}

	@Override
	public FeedClickRegistrar getClickRegistrar() {
		return adapter;
	}

	@Override
	public boolean isEmpty() {
		return adapter.getItemCount() == 0;
	}

	@Deprecated
	@Override
	public void setItemClickListener(ItemClickListener listener) {
	}

	@Override
	public void showBlank(int blankViewType, String upperBlankText, String lowerBlankText, String buttonText, int
			buttonResId) {
		blankView.show(blankViewType, upperBlankText, lowerBlankText, buttonText, buttonResId);
	}

	@Override
	public void hideBlank() {
		blankView.setVisibility(View.GONE);
	}

	@Override
	public void setBlankRefreshListener(RefreshListener listener) {
		blankView.setRefreshListener(listener);
	}

	@Override
	public void scrollToTop() {
		recyclerView.getRecyclerView().scrollToPosition(0);
	}

	/**
	 * Each animated int from start to end goes to a HeightUpdateListener that holds this list and
	 * the view. The caller sets the duration and starts the animator.
	 */
	ValueAnimator createHeightAnimator(View view, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new HeightUpdateListener(this, view));
		return animator;
	}

	/**
	 * 显示顶部提示条，文本为空时不显示
	 */
	public void showTip(final String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		tipText.setText(text);
		tipView.setVisibility(View.VISIBLE);
		// The target height is 40 dp in pixels, so density 3 gives 120 px, reached in 600 ms.
		ValueAnimator animator = createHeightAnimator(tipView, 0, (int) (40 * ScreenUtils.getDensity()));
		animator.setDuration(600);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
		// After 2 seconds a ShowTipRunnable holding this list runs. A no-argument Handler uses the
		// calling thread's Looper, so showTip must be called on a thread that has one.
		new Handler().postDelayed(new ShowTipRunnable(this), 2000);
	}

	public void preloadImages() {
		// On single-core devices nothing is preloaded. Otherwise the covers are collected on the
		// calling thread, and both lists are handed to a PreloadTask on the background executor.
		int coreCount = CpuUtils.getCoreCount();
		if(coreCount > 1) {
			ArrayList<Photo> nextDecode = new ArrayList<>();
			ArrayList<Photo> preDecode = new ArrayList<>();
			collectPreloadCovers(nextDecode, preDecode);
			BackgroundExecutor.getInstance().submit(new PreloadTask(this, nextDecode, preDecode));
		}
	}

	/**
	 * 收集可见区域前后待预解码的封面
	 */
	void collectPreloadCovers(List<Photo> nextDecode, List<Photo> preDecode) {
		LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
		int firstVisibleItemPosition = layout.findFirstVisibleItemPosition();
		int lastVisibleItemPosition = layout.findLastVisibleItemPosition();
		// An empty adapter leaves lastPosition at 0. The data-size check in the loops then stops
		// them before any get.
		int lastPosition = 0;
		if (adapter.getItemCount() > 0) {
			lastPosition = adapter.getItemCount() - 1;
		}
		// Used only in the log line below.
		int cnt = layout.getChildCount();
		QZoneLog.debug(TAG, "fillPreDecodeImages, "
				+ "firstPosition: " + firstVisibleItemPosition
				+ ", lastPosition: " + lastVisibleItemPosition
				+ ", lastIndex: " + lastPosition
				+ ", cnt: " + cnt);

		// Up to 10 rows on each side. With rows 5..8 visible, next covers rows 9..18 and pre
		// covers rows 4 down to 0.
		final int preLoad = 10;
		for (int i = lastVisibleItemPosition + 1; i < lastVisibleItemPosition + 1 + preLoad; i++) {
			// Stops at the adapter's last position, even if fewer than 10 rows follow the screen.
			if (i > lastPosition) {
				break;
			}
			// A data list shorter than i ends this loop only, so preDecode is still collected.
			if (adapter.getData() == null || adapter.getData().size() <= i) {
				break;
			}
			Feed feed = adapter.getData().get(i).feed;
			// Type 0 rows contribute their video cover and type 1 rows their video set cover.
			// Other types, or rows without a cover, are passed over without ending the loop, so
			// nextDecode is filled nearest-first.
			if (feed != null && feed.type == 0) { // mv
				Video video = feed.video;
				if (video != null && video.cover != null) {
					nextDecode.add(video.cover);
				}
			} else if (feed != null && feed.type == 1) { // 专辑/系列
				VideoSet videoSet = feed.videoSet;
				if (videoSet != null && videoSet.cover != null) {
					nextDecode.add(videoSet.cover);
				}
			}
		}

		// Walks upward from the row above the first visible one, down to position 0, because
		// i < 0 stops the loop. A first position of -1 stops it immediately.
		for (int i = firstVisibleItemPosition - 1; i > firstVisibleItemPosition - 1 - preLoad; i--) {
			if (i > lastPosition) {
				break;
			}
			if (i < 0 || adapter.getData() == null || adapter.getData().size() <= i) {
				break;
			}
			// preDecode is filled nearest-first as well, so its first entry is the row just above
			// the screen.
			Feed feed = adapter.getData().get(i).feed;
			if (feed != null && feed.type == 0) { // mv
				Video video = feed.video;
				if (video != null && video.cover != null) {
					preDecode.add(video.cover);
				}
			} else if (feed != null && feed.type == 1) { // 专辑/系列
				VideoSet videoSet = feed.videoSet;
				if (videoSet != null && videoSet.cover != null) {
					preDecode.add(videoSet.cover);
				}
			}
		}
	}
}
