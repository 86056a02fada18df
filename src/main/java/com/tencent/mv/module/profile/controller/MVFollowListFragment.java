/*
 * Followed-artist list page built like the video edit page: onCreateView inflates the shared
 * recycler layout, initViews binds the list and blank views, and setupAdapter builds an
 * ArtistAdapter with any stored click and follow listeners. Pull-down refresh and pull-up
 * load-more are forwarded to caller callbacks, and data returns through setArtistListWithRefresh,
 * appendArtistList or finishLoad. Listener setters store the listener and push it to the adapter
 * once it exists, so call order relative to view creation does not matter.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.adapter.ArtistAdapter;
import com.tencent.mv.module.profile.callback.ItemActionListener;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.module.profile.callback.LoadMoreCallback;
import com.tencent.mv.module.profile.callback.RefreshCallback;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * 关注列表
 */
public class MVFollowListFragment extends ProfileBasePage
        implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = MVFollowListFragment.class.getSimpleName();

    /**
     * 布局填充
     */
    private View rootView;

    /**
     * 关注列表
     */
    private SwipeRecyclerView swipeRecyclerView;

    /**
     * 关注列表
     */
    private RecyclerView recyclerView;

    /**
     * Item 点击事件监听
     */
    private ItemClickListener itemClickListener;

    /**
     * 关注事件监听
     */
    private ItemActionListener itemActionListener;

    /**
     * 提供加载更多功能
     */
    private RefreshCallback loadMoreListener;

    /**
     * 提供刷新功能
     */
    private LoadMoreCallback refreshListener;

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
    private ArtistAdapter adapter;

    public MVFollowListFragment() {
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * initViews must run before setupAdapter, which dereferences swipeRecyclerView and
     * recyclerView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建关注列表页面
        this.rootView = inflater.inflate(LayoutRes.fragment_recycler_view, container, false);
        // 绑定控件
        initViews();
        // 设置适配器
        setupAdapter();
        // 返回视图
        return rootView;
    }

    /**
     * Binds the views and reapplies blank-view listeners stored before the view existed.
     */
    private void initViews() {
        // 滑动列表
        swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(ProfileViewIds.recyclerView);
        // 获取列表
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
     * Creates a new ArtistAdapter on each view creation and copies in the non-null stored
     * listeners. It then routes both swipe gestures to this fragment and sets a vertical layout
     * with a scroll listener.
     */
    private void setupAdapter() {
        // 初始化适配器
        adapter = new ArtistAdapter(getActivity());
        if (itemClickListener != null) {
            adapter.setItemClickListener(itemClickListener);
        }
        if (itemActionListener != null) {
            adapter.setFollowListener(itemActionListener);
        }
        swipeRecyclerView.setAdapter(adapter);
        // 设置刷新监听
        swipeRecyclerView.setOnRefreshListener(this);
        swipeRecyclerView.setOnLoadMoreListener(this);
        // 初始化列表样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The list's size does not depend on adapter contents, so item changes skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new MVFollowListScrollListener(this));
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        if (loadMoreListener != null) {
            // Does nothing if setLoadMoreListener was never called.
            loadMoreListener.onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // 重新请求
        if (refreshListener != null) {
            // Does nothing if setRefreshListener was never called.
            refreshListener.onLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume calls registerListeners, which here shows the loading state; later
        // resumes skip it.
        if (firstLoad) {
            registerListeners();
            firstLoad = false;
        }
    }

    /**
     * Stores the listener for setupAdapter and pushes it to the current adapter if there is one.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setItemClickListener(this.itemClickListener);
        }
    }

    /**
     * Same pattern for the follow listener passed to adapter.setFollowListener.
     */
    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        if (adapter != null) {
            adapter.setFollowListener(this.itemActionListener);
        }
    }

    /**
     * 显示加载中
     */
    public void registerListeners() {
        // 等待加载
        if (blankView != null) {
            // Shows the blank view with type 5 and the loading string; does nothing before
            // onCreateView.
            blankView.show(5, getString(StringResIds.loading), "");
        }
    }

    public void getResultTarget() {
        // 通知视图渲染数据
        if (adapter != null) {
            // Asks the adapter to rebind every row; does nothing before onCreateView.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // 滚到顶部
        if (swipeRecyclerView != null) {
            // Smooth-scrolls to position 0 if the view exists.
            swipeRecyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    /**
     * 关注列表
     *
     * @param artists 歌手
     * @param hasMore 是否有更多
     * @param lazyRefresh 懒加载
     */
    public void setArtistListWithRefresh(ArrayList<Artist> artists, boolean hasMore, boolean lazyRefresh) {
        // Replaces the adapter's artists. With lazyRefresh true the refresh indicator is left
        // alone; otherwise setRefreshFinish gets hasMore. No count is reported here, unlike the
        // video page.
        if (adapter != null) {
            adapter.setArtists(artists);
        }
        // 收起刷新动画
        if (swipeRecyclerView != null && !lazyRefresh) {
            swipeRecyclerView.setRefreshFinish(hasMore);
        }
    }

    /**
     * 附加
     *
     * @param artists 歌手
     * @param hasMore 是否有更多
     */
    public void appendArtistList(ArrayList<Artist> artists, boolean hasMore) {
        // Appends artists, then ends load-more with the error flag false. swipeRecyclerView is not
        // null-checked, so this must follow onCreateView.
        if (adapter != null) {
            adapter.addArtists(artists);
        }
        // 加载完成
        swipeRecyclerView.finishLoadMore(hasMore, false, "");
    }

    /**
     * 获取歌手列表
     */
    public ArrayList<Artist> onTabUnselected() {
        // Despite its name, this returns the adapter's artist list, or null before onCreateView.
        return adapter != null ? adapter.getArtists() : null;
    }

    /**
     * 刷新结束
     *
     * @param hasMore 是否有更多
     * @param errorMsg 错误信息
     */
    public void finishLoad(boolean hasMore, String errorMsg) {
        // Closes both refresh and load-more, passing true and errorMsg to finishLoadMore.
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
        // Stored for initViews and applied now if the blank view exists.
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
        // Same as setBlankClickListener, for the refresh listener.
        if (blankView != null) {
            blankView.setRefreshListener(listener);
        }
    }

    /**
     * Invoked by onLoadMore() (the profile pages' RefreshCallback implementers load the next page).
     */
    public void setLoadMoreListener(RefreshCallback listener) {
        // Only stored here; it is read when onLoadMore fires.
        this.loadMoreListener = listener;
    }

    /**
     * Invoked by onRefresh() (the LoadMoreCallback implementers reload the first page).
     */
    public void setRefreshListener(LoadMoreCallback listener) {
        // Only stored here; it is read when onRefresh fires.
        this.refreshListener = listener;
    }
}
