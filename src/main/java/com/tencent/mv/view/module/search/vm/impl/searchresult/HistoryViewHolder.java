/*
 * Holds one history row and looks up its keyword text and delete button once, so that
 * HistoryAdapter only fills them on each bind.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HistoryViewHolder extends RecyclerView.ViewHolder {

    final HistoryAdapter adapter;
    ImageView deleteButton;
    TextView text;

    public HistoryViewHolder(HistoryAdapter historyadapter, View view) {
        super(view);
        adapter = historyadapter;
        text = (TextView) view.findViewById(ViewIds.search_history_item);
        // HistoryAdapter checks this for null before attaching the delete handler, so a layout
        // without the button still binds.
        deleteButton = (ImageView) view.findViewById(ViewIds.search_history_delete);
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }
}
