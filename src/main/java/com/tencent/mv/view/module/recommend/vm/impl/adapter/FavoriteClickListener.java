/*
 * Click handler bound to one FloatPlayerHolder: it looks up the clicked row through the adapter. A
 * follow-button click goes to the adapter's stateListener, or toggles the follow state locally
 * when there is no listener. Every other click is forwarded to that listener.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.mv.widget.follow.FollowBtnView;

class FavoriteClickListener implements View.OnClickListener {

    final RecommendFloatLayerAdapter adapter;
    final FloatPlayerHolder holder;

    FavoriteClickListener(RecommendFloatLayerAdapter adapter, FloatPlayerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than stored, so it follows rows that moved
        // after binding.
        int index = holder.getAdapterPosition();
        RecommendItem item = adapter.getItem(index);
        if (v.getId() == ViewIds.btn_favorite) {
            if (adapter.stateListener != null) {
                boolean consumed = adapter.stateListener.interceptFollowClick(v, item, index);
                // When the listener claims the click, only the button and the row are refreshed;
                // the item's follow data is left unchanged.
                if (consumed) {
                    ((FollowBtnView) v).setAnimSelected(!v.isSelected(), true);
                    adapter.notifyItemChanged(index);
                }
            } else {
                toggleFollow(v, index, item);
            }
        } else if (adapter.stateListener != null) {
            adapter.stateListener.onItemClick(v, item, index);
        }
    }

    private void toggleFollow(View v, int position, RecommendItem item) {
        ((FollowBtnView) v).setAnimSelected(!v.isSelected(), true);
        FollowHelper.toggleFollowState(item);
        adapter.notifyItemChanged(position);
    }

}
