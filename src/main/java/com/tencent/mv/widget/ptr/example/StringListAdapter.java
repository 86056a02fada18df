/*
 * BaseAdapter over a list of strings that is created on first use, so the count is zero until
 * replaceItems or appendItems runs. getView always inflates a fresh item layout and ignores both
 * the recycled view and the string, so only the item count affects what is shown. Both mutators
 * copy the given items into the adapter's own list and then call notifyDataSetChanged.
 */
package com.tencent.mv.widget.ptr.example;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mv.common.LayoutIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class StringListAdapter extends BaseAdapter
{
    private LinkedList<String> items;
    private Context context;

    public StringListAdapter(Context context) {
        this.context = context;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // With no list yet this returns null; otherwise an out-of-range index throws from
        // LinkedList.get.
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(LayoutIds.layout_test_ptr_list_item, null);
    }

    /**
     * Example: holding 60 items, replaceItems with 30 leaves exactly 30; the caller's list is
     * copied, not kept.
     */
    public void replaceItems(LinkedList<String> items) {
        if ( null == this.items ) {
            this.items = new LinkedList<String>();
        } else {
            this.items.clear();
        }
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Example: holding 30 items, appending 30 gives 60.
     */
    public void appendItems(LinkedList<String> items) {
        if ( null == this.items ) {
            this.items = new LinkedList<String>();
        }
        this.items.addAll(items);

        notifyDataSetChanged();
    }
}
