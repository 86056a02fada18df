/*
 * Shows the search history keywords as rows. setKeywords swaps in a new list, tells the
 * EmptyStateListener whether it has entries and redraws. Binding sets each row's text and attaches
 * click handlers that pass the row's keyword to the HistoryActionListener.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.mv.view.LayoutIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {

    private static final String TAG = HistoryAdapter.class.getSimpleName();;

    HistoryActionListener actionListener = null;
    private EmptyStateListener emptyListener = null;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, and null until setKeywords is first called.
     */
    private LinkedList<String> keywords;

    public HistoryAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryViewHolder holder =
                new HistoryViewHolder(this, inflater.inflate(LayoutIds.layout_search_history_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        String keyword = keywords.get(position);
        holder.text.setText(keyword);
        // Handlers are attached only if actionListener is set at bind time, so it should be set
        // before rows are bound. If it is not set, a recycled row keeps whatever handlers it had
        // before.
        if (holder.itemView != null && actionListener != null) {
            holder.itemView.setOnClickListener(new HistoryItemClickListener(this, keyword));
        }
        if (holder.deleteButton != null && actionListener != null) {
            holder.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, keyword));
        }
    }

    public void setActionListener(HistoryActionListener listener) {
        actionListener = listener;
    }

    public void setEmptyListener(EmptyStateListener listener) {
        emptyListener = listener;
    }

    public void setKeywords(LinkedList<String> linkedlist) {
        keywords = linkedlist;
        // emptyListener must be set before this is called, since it is called on every
        // setKeywords. True means one or more keywords; false means a null or empty list.
        if (keywords != null && !keywords.isEmpty()) {
            emptyListener.onEmptyChanged(true);
        } else {
            emptyListener.onEmptyChanged(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int i;
        // A null list counts as zero rows, so the adapter can be attached before any keywords
        // arrive.
        if (keywords != null) {
            i = keywords.size();
        } else {
            i = 0;
        }
        return i;
    }
}
