/*
 * Splits RecyclerView scroll callbacks into three hooks for subclasses. onDragScroll fires on
 * movement while a finger drags, onSettled on movement during a settle that followed a drag, and
 * onIdle each time the list stops. The listener tracks the previous scroll state itself, since
 * onScrolled receives no state.
 */
package com.tencent.mv.view.module.recommend.vm.impl.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 一个分页滑动监听器，这里认为可滚动Item是全宽显示
 */
// 这里的分页仅仅表示一个全宽显示的Item占满整个宽度显示
public class PagingScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Holds the state as of the last change, so inside onScrollStateChanged it still holds the
     * prior state until the final assignment.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE; // 精细化状态记录
    private boolean hasDragged = false; // 是否由拖动事件引起的滑动稳定事件

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (Math.abs(dy) > 0) {
                    onDragScroll();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // A settle that no drag led into produces no onSettled, and events with zero dy
                // are ignored in both branches.
                if (hasDragged && Math.abs(dy) > 0) {
                    onSettled();
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                onIdle();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                hasDragged = true;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasDragged = true;
                } else {
                    hasDragged = false;
                }
                break;
        }
        scrollState = newState;
    }

    /**
     * 拖动滑动事件
     */
    protected void onDragScroll() {
        // Do nothing.
    }

    /**
     * 被拖动后的滑动稳定事件
     */
    protected void onSettled() {
        // Do nothing.
    }

    /**
     * 其他所有空闲事件，只要Recycler处于空闲就触发
     */
    protected void onIdle() {
        // Do nothing.
    }

}
