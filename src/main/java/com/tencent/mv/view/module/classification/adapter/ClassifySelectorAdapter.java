/*
 * Adapter for a row of selectable tags. With tags it shows one inflated tag item per Tag; with
 * none it shows a single placeholder item, so the count is never below one. The constructor
 * converts pixel sizes for avatars, item widths and spacing from dp once, and callers laying out
 * the list can read them. Clicks go through one shared ClassifySelectorClickListener, which reads
 * the position saved in a tag view's view tag and passes the matching Tag to the TagClickListener.
 */
package com.tencent.mv.view.module.classification.adapter;

import GARNERIX.Tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifySelectorAdapter extends RecyclerView.Adapter {

    private Context context;
    private String logTag = "ClassifySelectorAdapter";

    private static int TYPE_TAG = 0;
    /**
     * Type 1 is used only at position 0 of an empty or unset list; every other position uses type
     * 0.
     */
    private static int TYPE_DEFAULT = 1;

    private ArrayList<Tag> tags;
    /**
     * Package-visible; TagViewHolder reads it to initialize its avatar view.
     */
    int avatarSize;//头像大小
    private int tagWidth;
    private int defaultWidth;
    private int spacing;//item之间的间隔
    TagClickListener tagClickListener;
    /**
     * One instance is shared by every tag view; it tells rows apart by the position saved in
     * onBindViewHolder.
     */
    private View.OnClickListener itemClickListener = new ClassifySelectorClickListener(this);

    public ClassifySelectorAdapter(Context context) {
        this.context = context;
        this.avatarSize = DimenUtil.dipToPx(context, 98.5f);
        this.tagWidth = DimenUtil.dipToPx(context, 138f);
        this.defaultWidth = DimenUtil.dipToPx(context, 115f);
        this.spacing = DimenUtil.dipToPx(context, 20f);

        // With stable ids on, RecyclerView matches items across changes by getItemId: tag items
        // report their tagId and the placeholder reports its position, 0.
        this.setHasStableIds(true);
    }

    public void setTags(List<Tag> tags) {
        if (null == this.tags) {
            this.tags = new ArrayList<>();
        } else {
            this.tags.clear();
        }

        if (null != tags && !tags.isEmpty()) {
            this.tags.addAll(tags);
        }

        this.notifyDataSetChanged();
    }

    public ArrayList<Tag> getTags() {
        // Returns the live backing list, or null before setTags is first called.
        return tags;
    }

    //当分类个数为0时，使用默认宽度
    public int getContentWidth() {
        return null != tags && !tags.isEmpty() ? tagWidth : defaultWidth;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setOnTagClickListener(TagClickListener listener) {
        tagClickListener = listener;
    }

    public Tag getTag(int position) {
        // Null for any position past the end, including position 0 while the placeholder is
        // showing.
        if (null == tags || position >= tags.size()) {
            return null;
        } else {
            return tags.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return null != tags && position < tags.size() ? tags.get(position).tagId : position;
    }

    @Override
    public int getItemCount() {
        // An empty or unset list still reports 1 so the placeholder item can appear.
        return null == tags || tags.isEmpty() ? 1 : tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QZoneLog.debug(logTag, "start onCreateViewHolder, type: " + viewType);
        RecyclerView.ViewHolder viewHolder = null;
        // A view type other than the two known ones returns null.
        if (viewType == TYPE_TAG) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.view_classify_selector_tag, parent, false);
            // Only tag views get the click listener, so clicking the placeholder does nothing
            // through this adapter.
            view.setOnClickListener(itemClickListener);
            viewHolder = new TagViewHolder(this, view);
        } else if (viewType == TYPE_DEFAULT) {
            View view = LayoutInflater.from(context)
                    .inflate(LayoutIds.view_classify_selector_default_item, parent, false);
            viewHolder = new MoreCategoryViewHolder(this, view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QZoneLog.debug(logTag, "onBindViewHolder: " + position);
        //the default item shown for an empty list has nothing to bind
        if (0 == position && (null == tags || tags.isEmpty())) {
            //do nothing
        } else {
            Tag category = tags.get(position);
            // A null Tag skips binding, leaving the recycled view's old tag, icon and name.
            if (null != category) {
                TagViewHolder holder = (TagViewHolder) viewHolder;
                // The shared click listener maps the click back to this position through getTag.
                holder.itemView.setTag(Integer.valueOf(position));
                holder.iconView.loadAvatar(category.icon);
                holder.nameView.setText(category.title);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as onBindViewHolder, so a placeholder position always gets a
        // MoreCategoryViewHolder and a tag position a TagViewHolder, and the cast in bind holds.
        return 0 == position && (null == tags || tags.isEmpty()) ? TYPE_DEFAULT : TYPE_TAG;
    }
}
