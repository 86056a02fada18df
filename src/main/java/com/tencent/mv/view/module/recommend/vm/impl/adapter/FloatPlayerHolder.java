/*
 * Row holder for the float layer. bind lets the RecommendItemHolder build the row's player view,
 * places it inside the placeholder FrameLayout, then sizes both to the RecyclerView's width at
 * 16:9. The bound data is kept for later lookup through getItemData.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.module.recommend.vm.RecommendItemHolder;

class FloatPlayerHolder extends MvViewHolder {

    private RecommendItemHolder itemData;

    public FloatPlayerHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * <p>绑定数据到内容上</p>
     * @param parent 父布局
     * @param data 数据
     */
    public void bind(@NonNull RecyclerView parent, @NonNull RecommendItemHolder data) {
        itemData = data;
        FrameLayout holder = findView(ViewIds.mPlayerPlaceHolder);
        // The placeholder's parent is passed so the item builds its view against that container;
        // the view is then added to the placeholder itself.
        View content = itemData.createView((ViewGroup) holder.getParent());
        content.setId(ViewIds.recommend_float_player);
        holder.addView(content);
        layoutPlayer(parent, itemView);
    }

    /**
     * <p>设置播放器大小</p>
     * @param parent 父布局
     * @param view 根布局
     */
    private void layoutPlayer(@NonNull RecyclerView parent, @NonNull View view) {
        View playerHolder = view.findViewById(ViewIds.mPlayerPlaceHolder);
        ViewGroup.LayoutParams params = playerHolder.getLayoutParams();
        // Height is 9/16 of the list width, cast down: a measured width of 1080 gives 1080 / 16 *
        // 9 = 607.5, stored as 607, and an unmeasured list gives 0 for both.
        params.height = (int) (parent.getMeasuredWidth() / 16f * 9f);
        params.width = parent.getMeasuredWidth();
        View playerView = ((FrameLayout) playerHolder).getChildAt(0);
        ViewGroup.LayoutParams playerParams = playerView.getLayoutParams();
        playerParams.width = params.width;
        playerParams.height = params.height;
        playerView.setLayoutParams(playerParams);
        playerHolder.setLayoutParams(params);
    }

    public RecommendItemHolder getItemData() {
        return itemData;
    }
}
