/*
 * Keeps PtrRecyclerView's last visible position current during scrolling and starts an AUTO
 * load-more when scrolling stops close to the end. onScrolled classifies the layout manager,
 * caching it so the class test reruns only when the manager changes, then writes
 * lastVisiblePosition, using the per-span array for staggered grids. onScrollStateChanged records
 * the new scroll state on the owning view and compares that stored position with the item count.
 * It therefore depends on onScrolled having run first; before any scroll the position is 0.
 */
package com.tencent.mv.widget.ptr.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * PtrRecyclerView的滚动监听器，滚动停止在底部附近时触发加载更多
 *
 */
class PtrRecyclerViewScrollListener extends RecyclerView.OnScrollListener{
    final PtrRecyclerView recyclerView;
    /**
     * Layout manager last classified; a different instance forces reclassification and drops the
     * per-span array so it is resized to the new span count.
     */
    private RecyclerView.LayoutManager typedLayoutManager;

    PtrRecyclerViewScrollListener(PtrRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // With load-more disabled even scrollState is left unrecorded.
        if (!recyclerView.loadMoreEnabled) {
            return;
        }
        if(null != recyclerView.recyclerView) {
            recyclerView.scrollState = newState;
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            int visibleChildCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            if (visibleChildCount > 0) {
                // Near-end test with a three-item margin: with 20 items the last index is 19, so a
                // last visible position of 16 (16 + 3 >= 19) triggers a load while 15 does not.
                boolean lastItemVisible = (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) && (recyclerView.lastVisiblePosition + 3 >= totalItemCount - 1);

                if (lastItemVisible) {
                    recyclerView.initGestureDetector();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if(null == recyclerView.layoutManagerType || layoutManager != typedLayoutManager){
            typedLayoutManager = layoutManager;
            recyclerView.lastVisiblePositions = null;
            if (layoutManager instanceof LinearLayoutManager) {
                recyclerView. layoutManagerType = PtrRecyclerView.LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                recyclerView. layoutManagerType = PtrRecyclerView.LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                recyclerView.layoutManagerType = PtrRecyclerView.LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // Any other layout manager fails on the first scroll.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (recyclerView.layoutManagerType) {
            case LINEAR:
                recyclerView.lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                recyclerView.lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Reused across scrolls so findLastVisibleItemPositions fills it in place instead
                // of allocating each time.
                if (recyclerView.lastVisiblePositions == null) {
                    recyclerView.lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(recyclerView.lastVisiblePositions);
                // The furthest span's position stands for the whole grid; e.g. spans at 12 and 14
                // give 14.
                recyclerView.lastVisiblePosition = recyclerView.findMax(recyclerView.lastVisiblePositions);
                break;
        }
    }
}
