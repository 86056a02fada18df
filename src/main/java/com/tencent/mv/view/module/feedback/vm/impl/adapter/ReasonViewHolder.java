/*
 * Holder that wraps one reason row and keeps its adapter and the row's reason_desc text view,
 * which is looked up once when the holder is created.
 */
package com.tencent.mv.view.module.feedback.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReasonViewHolder extends RecyclerView.ViewHolder
{
    final ReasonAdapter adapter;
    public TextView desc;

    public ReasonViewHolder(ReasonAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        desc = (TextView)itemView.findViewById(ViewIds.reason_desc);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
