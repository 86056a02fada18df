/*
 * View holder that SampleAdapter.onCreateViewHolder creates for each inflated item card. It keeps
 * the card's text view, which onBindViewHolder fills with the item string, and gives that view its
 * click listener.
 */
package com.tencent.mv.widget.ptr.example;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.common.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemViewHolder extends RecyclerView.ViewHolder
{
    TextView text;
    final SampleAdapter adapter;

    public ItemViewHolder(final SampleAdapter adapter, View v)
    {
        super(v);
        this.adapter = adapter;
        // The card layout must contain info_text, otherwise text is null and setting the listener
        // on the next line throws.
        text = (TextView) v.findViewById(ViewIds.info_text);
        text.setOnClickListener(new ItemClickListener(this, adapter));
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
