/*
 * RecyclerView adapter over an append-only list of strings. addItems appends and reports the
 * inserted range, onCreateViewHolder inflates a card into an ItemViewHolder, and onBindViewHolder
 * writes the string at each position into the holder's text view.
 */
package com.tencent.mv.widget.ptr.example;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.common.LayoutIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class SampleAdapter extends RecyclerView.Adapter
{
    private ArrayList<String> items = new ArrayList<>();
    private LayoutInflater inflater;

    public SampleAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void addItems(ArrayList<String> moreItems)
    {
        // The old size is captured before appending so the notified range starts at the first new
        // index; e.g. with 10 items and 10 more, positions 10 to 19 are reported inserted.
        int start = items.size();
        boolean changed = items.addAll(moreItems);
        // addAll returns false for an empty list, so nothing is notified when nothing was added.
        if (changed)
        {
            notifyItemRangeInserted(start, moreItems.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(LayoutIds.sample_item_card, parent, false);
        return new ItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        String s = items.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.text.setText(s);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
