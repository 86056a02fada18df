/*
 * Click handler bound to one view holder that reports the clicked item, its position and view type
 * to the adapter's item click listener.
 */
package com.tencent.mv.view.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemClickListener implements View.OnClickListener {

    final BaseRecyclerAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(BaseRecyclerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Read at click time, so the position follows any moves; it is -1 while the holder has
            // no adapter position, for example just after removal.
            int position = holder.getAdapterPosition();
            int viewType = holder.getItemViewType();
            // Drops clicks with no valid position, such as -1, or past the end of the current
            // list.
            if (position >= 0 && position < adapter.items.size()) {
                adapter.listener.onItemClick(v, adapter.items.get(position), position, viewType);
            }
        }
    }
}
