/*
 * RecyclerView fixed to an internal SmoothLinearLayoutManager, with fling disabled so that lifting
 * a finger starts no fling.
 */
package com.tencent.mv.view.module.recommend.vm.impl.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * <p>这是一个支持Item快速滑动的RecyclerView</p>
 */
public class SmoothScrollRecyclerView extends RecyclerView {

    public SmoothScrollRecyclerView(Context context) {
        this(context, null);
    }

    public SmoothScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly because the override below throws for every caller.
        super.setLayoutManager(new SmoothLinearLayoutManager(context));
    }

    /**
     * 布局管理器固定为内部实现，禁止外部设置
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        throw new UnsupportedOperationException("Unsupported");
    }

    /**
     * 禁用Fling
     */
    @Override public boolean fling(int velocityX, int velocityY) {
        // Returning false reports that no fling was started, so a release does not carry the list
        // on.
        return false;
    }
}
