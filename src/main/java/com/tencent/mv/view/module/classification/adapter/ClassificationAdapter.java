/*
 * Load-more adapter over a list of Category objects. setCategories replaces the contents,
 * appendCategories adds a page to the end, and both call notifyDataSetChanged when they change
 * anything. Each row is a fresh ClassificationListItemView that gets the click listener at
 * creation; on bind it has its tags cleared, then receives its position and category.
 */
package com.tencent.mv.view.module.classification.adapter;

import GARNERIX.Category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.mv.view.module.classification.vm.impl.widget.ClassificationListItemView;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;

import java.util.ArrayList;

public class ClassificationAdapter extends LoadMoreAdapter {

    private Context context;
    private ItemClickListener clickListener;
    private ArrayList<Category> categories;

    public ClassificationAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(ArrayList<Category> categories) {
        // The backing list is created on first use and reused afterwards, and callers' items are
        // copied into it with addAll. Null or empty input leaves it empty but still notifies.
        if (this.categories == null) {
            this.categories = new ArrayList<>();
        } else {
            this.categories.clear();
        }
        if (null != categories && !categories.isEmpty()) {
            this.categories.addAll(categories);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Unlike setCategories, a null or empty page triggers no notification.
     */
    public void appendCategories(ArrayList<Category> categories) {
        if (this.categories == null) {
            this.categories = new ArrayList<>();
        }
        if (null != categories && !categories.isEmpty()) {
            this.categories.addAll(categories);

            this.notifyDataSetChanged();
        }
    }

    public Category getCategory(int position) {
        // Only the upper bound is checked; any position at or past the count returns null.
        if (position >= getItemCount()) {
            return null;
        }
        return categories.get(position);
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added.
        return position;
    }

    @Override
    public int getItemCount() {
        return null == categories ? 0 : categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when the view is created, so one set afterwards reaches only views
        // created later.
        ClassificationListItemView itemView = new ClassificationListItemView(context);
        if (clickListener != null) {
            itemView.setOnClickItemListener(clickListener);
        }
        ClassificationViewHolder viewHolder = new ClassificationViewHolder(this, itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Category category = categories.get(position);
        // A null entry returns early, leaving the recycled view showing what it last displayed.
        if (null == category) {
            return;
        }

        ClassificationViewHolder holder = (ClassificationViewHolder) viewHolder;
        ((ClassificationListItemView) holder.itemView).clearTags();
        ((ClassificationListItemView) holder.itemView).setPosition(position);
        ((ClassificationListItemView) holder.itemView).setCategory(category);
    }
}
