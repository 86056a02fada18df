/*
 * Video list page with selection support: onCreateView inflates the layout, binds the
 * SwipeRecyclerView and BlankView, then builds a VideoAdapter and applies any listeners stored
 * earlier. Setters store their listener in a field and push it to the adapter only if the view
 * already exists, so they can be called before or after view creation. Pull-down refresh and
 * pull-up load-more are forwarded to caller callbacks, and results come back through
 * setVideoListWithRefresh, appendVideoList or finishLoad. Selection, mode and item-access calls
 * delegate to the adapter and return null or true when there is no adapter yet.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Photo;
import GARNERIX.Video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.adapter.SelectableItem;
import com.tencent.mv.module.profile.adapter.VideoAdapter;
import com.tencent.mv.module.profile.callback.CountListener;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.module.profile.callback.ItemLongClickListener;
import com.tencent.mv.module.profile.callback.LoadMoreCallback;
import com.tencent.mv.module.profile.callback.RefreshCallback;
import com.tencent.mv.module.profile.callback.StateListener;
import com.tencent.mv.module.profile.holder.VideoViewHolder;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑状态
 */
public class MVEditFragment extends ProfileBasePage
        implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Log tag used by fillPreDecodeImages.
     */
    static final String TAG = MVEditFragment.class.getSimpleName();

    /**
     * 布局填充
     */
    private View rootView;

    /**
     * 视频列表
     */
    private SwipeRecyclerView swipeRecyclerView;

    /**
     * 视频列表
     */
    private RecyclerView recyclerView;

    /**
     * Item 点击事件监听
     */
    private ItemClickListener itemClickListener;

    /**
     * 长按事件监听
     */
    private ItemLongClickListener itemLongClickListener;

    /**
     * 提供刷新功能 (the profile pages' LoadMoreCallback implementers reload the first page)
     */
    private LoadMoreCallback refreshListener;

    /**
     * 提供加载更多功能 (the RefreshCallback implementers load the next page)
     */
    private RefreshCallback loadMoreListener;

    /**
     * 空白页
     */
    private BlankView blankView;

    /**
     * 空白页点击事件
     */
    private View.OnClickListener blankClickListener;

    /**
     * 空白页刷新
     */
    private RefreshListener blankRefreshListener;

    /**
     * 首次加载
     */
    private boolean firstLoad = true;

    /**
     * 适配器
     */
    VideoAdapter adapter;

    /**
     * 列表管理器
     */
    private LinearLayoutManager layoutManager;

    /**
     * 选择状态监听
     */
    private StateListener stateListener;

    /**
     * 是否允许下拉刷新
     */
    private boolean refreshEnabled = true;

    /**
     * 当前模式是否允许刷新
     */
    private boolean hasMore = true;

    /**
     * 数量变化监听
     */
    CountListener countListener;

    /**
     * 图片观察者
     */
    ImageRequestListener dataObserver = new EditImageLoadListener(this);

    public MVEditFragment() {
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Order matters: applySubTitle assigns swipeRecyclerView and recyclerView, which applyIcon
     * dereferences. The layout is inflated with attachToRoot false because the fragment framework
     * attaches the returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建视频列表页面
        this.rootView = inflater.inflate(LayoutRes.fragment_recycler_view, container, false);
        // 绑定控件
        applySubTitle();
        // 设置适配器
        applyIcon();
        // 返回视图
        return rootView;
    }

    /**
     * Looks up the list and blank views and reapplies blank-view listeners stored by
     * setBlankClickListener or setBlankRefreshListener before the view existed.
     */
    private void applySubTitle() {
        // 滑动视频列表
        swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(ProfileViewIds.recyclerView);
        // 获取视频列表
        recyclerView = swipeRecyclerView.getRecyclerView();
        // 未知状态显示
        blankView = (BlankView) rootView.findViewById(ProfileViewIds.blankView);
        // 已设置点击回调
        if (blankClickListener != null) {
            blankView.setTextBtnClickListener(blankClickListener);
        }
        // 已设置刷新回调
        if (blankRefreshListener != null) {
            blankView.setRefreshListener(blankRefreshListener);
        }
    }

    /**
     * Builds a new VideoAdapter on every view creation and copies in whichever stored listeners
     * are non-null. It then makes this fragment the refresh and load-more listener and sets a
     * vertical layout with scroll and recycle listeners.
     */
    private void applyIcon() {
        // 初始化适配器
        adapter = new VideoAdapter(getActivity());
        // 设置监听器
        if (itemClickListener != null) {
            // 点击事件
            adapter.setItemClickListener(itemClickListener);
        }
        if (itemLongClickListener != null) {
            // 长按事件/更多按钮
            adapter.setMoreListener(itemLongClickListener);
        }
        // 监听选择状态
        if (stateListener != null) {
            adapter.setSelectionListener(stateListener);
        }
        // 监听数据变化
        adapter.registerAdapterDataObserver(new MVEditAdapterObserver(this));
        swipeRecyclerView.setAdapter(adapter);
        // 设置刷新监听
        swipeRecyclerView.setOnRefreshListener(this);
        // Both gestures call back into this fragment, which forwards them to the callbacks from
        // setRefreshCallback and setReloadCallback.
        swipeRecyclerView.setOnLoadMoreListener(this);
        // 初始化列表样式
        layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes do not change the RecyclerView's own size, letting it skip
        // a full relayout on item changes.
        recyclerView.setHasFixedSize(true);
        // 滚动监听
        recyclerView.addOnScrollListener(new MVEditScrollListener(this));
        // 回收监听
        recyclerView.setRecyclerListener(new MVEditRecyclerListener(this));
    }

    /**
     * 下拉刷新请求
     */
    @Override
    public void onRefresh() {
        // 重新请求
        if (refreshListener != null) {
            // Does nothing if setRefreshCallback was never called.
            refreshListener.onLoadMore();
        }
    }

    /**
     * 上拉加载请求
     */
    @Override
    public void onLoadMore() {
        // 加载更多
        if (loadMoreListener != null) {
            // Does nothing if setReloadCallback was never called.
            loadMoreListener.onRefresh();
        }
    }

    /**
     * Pause all visible videos.
     */
    final void pauseVisibleVideos() {
        // Calls refresh() on the cover of each visible VideoViewHolder, walking from the first to
        // the last visible adapter position. When nothing is laid out, both positions are
        // NO_POSITION (-1), so the loop runs once for -1, finds no holder and does nothing.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            // findViewHolderForAdapterPosition returns null for a position with no laid-out
            // holder; instanceof rejects that null as well as other holder types.
            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof VideoViewHolder) {
                VideoViewHolder holder = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null && holder.cover != null) {
                    holder.cover.refresh();
                }
            }
        }
    }

    /**
     * Calls onFinish() on the holder's cover, ignoring a null holder or cover.
     */
    void hideVideoView(VideoViewHolder holder) {
        if (holder != null && holder.cover != null) {
            // 回收封面
            holder.cover.onFinish();
        }
    }

    /**
     * 预解码即将显示的封面
     */
    public void registerListeners() {
        // 单核不预加载
        if (CpuUtils.getCoreCount() > 1) {
            // 待预解码的图片
            final ArrayList<Photo> loading = new ArrayList<>();
            // Both lists are filled on the calling thread, reading the layout manager and adapter
            // there, before the preloader gets them.
            final ArrayList<Photo> recycle = new ArrayList<>();
            // 填充即将显示的封面
            fillPreDecodeImages(loading, recycle);
            // The preloader runs on the shared BackgroundExecutor, so it receives the lists only
            // after they are complete.
            BackgroundExecutor.getInstance().submit(new MVEditPhotoPreloader(this, loading, recycle));
        }
    }

    /**
     * Fill {@link Photo} to {@code images} for pre-decoding.
     *
     * @param images 需要预解码的图片
     * @param removal 需要删除的图片
     */
    void fillPreDecodeImages(List<Photo> images, List<Photo> removal) {
        // Takes the adapter positions of up to four items right after the last visible one.
        // Example: with last visible 7 and 20 items (total 19), it checks positions 8 to 11; with
        // 10 items (total 9), only 8 and 9.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // total is the last valid index, clamped to 0 for an empty adapter so the bound never goes
        // negative.
        int total = adapter.getItemCount() > 0 ? adapter.getItemCount() - 1 : 0;
        int cnt = layoutManager.getChildCount();
        QZoneLog.debug(TAG, "fillPreDecodeImages, firstPosition: " + first
                + ", lastPosition: " + last + ", lastIndex: " + total + ", cnt: " + cnt);
        // 取最后可见项之后的 4 项封面
        for (int i = last + 1; i < last + 1 + 4 && i <= total && adapter.getItems() != null && adapter.getItems().size() > i; i++) {
            SelectableItem item = adapter.getItems().get(i);
            // An item whose data is not a Video, or a Video with no cover, is skipped but still
            // uses one of the four positions.
            if (item != null && item.data != null && item.data instanceof Video) {
                Video video = (Video) item.data;
                if (video != null && video.cover != null) {
                    images.add(video.cover);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading state is shown only on the first resume; later resumes leave the blank view
        // as it is.
        if (firstLoad) {
            getResultTarget();
            firstLoad = false;
        }
    }

    public void onTabUnselected() {
    }

    /**
     * Stores the listener so applyIcon can reuse it for a later adapter, and pushes it to the
     * current adapter if there is one.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setItemClickListener(this.itemClickListener);
        }
    }

    /**
     * Same store-and-push pattern as setItemClickListener, for the adapter's more listener.
     */
    public void setMoreClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        if (adapter != null) {
            adapter.setMoreListener(this.itemLongClickListener);
        }
    }

    public void getResultTarget() {
        // 等待加载
        if (blankView != null) {
            // Shows the blank view with type 5, the loading string and an empty description; does
            // nothing before onCreateView.
            blankView.show(5, getString(StringResIds.loading), "");
        }
    }

    public void deliverResult() {
    }

    @Override
    public void loadData() {
        // 滚到顶部
        if (swipeRecyclerView != null) {
            // Smooth-scrolls the list back to position 0; does nothing before onCreateView.
            swipeRecyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    /**
     * MV 列表
     *
     * @param videos 视频
     * @param hasMore 是否有更多
     * @param lazyRefresh 懒加载
     */
    public void setVideoListWithRefresh(ArrayList<Video> videos, boolean hasMore, boolean lazyRefresh) {
        // Replaces the adapter's videos, then reports adapter.getItemCount() to the count
        // listener. With lazyRefresh true the refresh indicator is left untouched; otherwise
        // setRefreshFinish receives hasMore.
        if (adapter != null) {
            // 设置视图
            adapter.setVideos(videos);
            // 刷新数量
            if (countListener != null) {
                countListener.onCountChanged(adapter.getItemCount());
            }
        }
        // 收起刷新动画
        if (swipeRecyclerView != null && !lazyRefresh) {
            swipeRecyclerView.setRefreshFinish(hasMore);
        }
    }

    /**
     * 附加
     *
     * @param videos 视频
     * @param hasMore 是否有更多
     */
    public void appendVideoList(ArrayList<Video> videos, boolean hasMore) {
        // Appends to the adapter and reports the new item count, then ends load-more with the
        // error flag false and empty text.
        if (adapter != null) {
            adapter.addVideos(videos);
            // 刷新数量
            if (countListener != null) {
                countListener.onCountChanged(adapter.getItemCount());
            }
        }
        if (swipeRecyclerView != null) {
            // 是否有更多
            swipeRecyclerView.finishLoadMore(hasMore, false, "");
        }
    }

    /**
     * 刷新结束
     *
     * @param hasMore 是否有更多
     * @param errorMsg 错误信息
     */
    public void finishLoad(boolean hasMore, String errorMsg) {
        // Ends both the refresh and the load-more state, passing true and errorMsg to
        // finishLoadMore.
        if (swipeRecyclerView != null) {
            // 是否有更多
            swipeRecyclerView.setRefreshFinish(hasMore);
            // 加载结束
            swipeRecyclerView.finishLoadMore(hasMore, true, errorMsg);
        }
    }

    /**
     * 显示空白状态
     *
     * @param show 是否显示
     * @param type 状态类型
     * @param title 标题
     * @param desc 描述
     * @param btnText 按钮文本
     * @param resId 资源 id
     */
    public void showBlankState(boolean show, int type, String title, String desc, String btnText, int resId) {
        // 显示空白状态
        if (blankView != null) {
            // When show is false the view is only set to GONE, and the other arguments are
            // ignored.
            if (show) {
                // 显示目标状态
                blankView.show(type, title, desc, btnText, resId);
            } else {
                // 隐藏空白视图
                blankView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener 点击监听
     */
    public void setBlankClickListener(View.OnClickListener listener) {
        // 未知状态显示
        blankClickListener = listener;
        // Stored for applySubTitle and applied now if the blank view exists.
        if (blankView != null) {
            blankView.setTextBtnClickListener(listener);
        }
    }

    /**
     * 设置刷新监听
     *
     * @param listener 刷新监听
     */
    public void setBlankRefreshListener(RefreshListener listener) {
        // 未知状态显示
        blankRefreshListener = listener;
        // Same as setBlankClickListener, for the blank view's refresh listener.
        if (blankView != null) {
            blankView.setRefreshListener(listener);
        }
    }

    /**
     * 切换列表模式
     *
     * @param requestCode 模式
     */
    public void checkRequestCode(int requestCode) {
        // The mode goes to the adapter first. Then 1 sets hasMore true, 2 sets it false, and any
        // other value keeps the previous hasMore. Example: refreshEnabled true with mode 2
        // disables pull-down refresh; mode 1 turns it back on.
        if (adapter != null) {
            adapter.setMode(requestCode);
        }
        switch (requestCode) {
            case 1:
                this.hasMore = true;
                break;
            case 2:
                this.hasMore = false;
                break;
            default:
                break;
        }
        // 是否显示刷新
        if (swipeRecyclerView != null) {
            swipeRecyclerView.setRefreshEnabled(this.refreshEnabled && this.hasMore);
        }
    }

    public boolean isListEmpty() {
        // Returns the result of adapter.toggleSelectAll(), or true when no adapter exists yet.
        return adapter != null ? adapter.toggleSelectAll() : true;
    }

    public void clearVideos() {
        if (adapter != null) {
            // Delegates to adapter.removeSelected(); does nothing before the view is created.
            adapter.removeSelected();
        }
    }

    public void applyNavigateVisible() {
        // 清除选中标记
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * Returns all adapter items, or null before onCreateView.
     */
    public ArrayList<SelectableItem> applyNavigationMode() {
        return adapter != null ? adapter.getItems() : null;
    }

    public ArrayList<SelectableItem> applyNavigateUp() {
        // Returns the adapter's selected items, or null before onCreateView.
        return adapter != null ? adapter.getSelectedItems() : null;
    }

    /**
     * 设置状态监听
     *
     * @param stateListener 状态监听
     */
    public void setStateListener(StateListener stateListener) {
        // Same store-and-push pattern, so the adapter built in applyIcon also gets it.
        this.stateListener = stateListener;
        if (adapter != null) {
            adapter.setSelectionListener(this.stateListener);
        }
    }

    public void setRefreshCallback(LoadMoreCallback listener) {
        // Stored in refreshListener, which onRefresh() invokes.
        this.refreshListener = listener;
    }

    public void setReloadCallback(RefreshCallback listener) {
        // Stored in loadMoreListener, which onLoadMore() invokes.
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        // swipeRecyclerView is not null-checked here, so this must run after onCreateView. Refresh
        // stays off while hasMore is false.
        swipeRecyclerView.setRefreshEnabled(this.refreshEnabled && this.hasMore);
    }

    public void setCountListener(CountListener listener) {
        // Read by setVideoListWithRefresh and appendVideoList; not pushed to the adapter.
        this.countListener = listener;
    }
}
