/*
 * Adapter for a reorderable list of tags, built on the draggable item framework it implements. Any
 * item may start a drag, and onMoveItem moves the Tag within the backing list and reports the move
 * to RecyclerView. With no tags it shows one description item whose text depends on recommend
 * mode, so the count is never below one. Tag views share one DraggableTagViewClickListener and are
 * told apart by the position saved in the view tag at bind time, which is why a move rebinds the
 * affected range.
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
import com.tencent.mv.view.module.classification.ui.advrecyclerview.draggable.DraggableItemAdapter;
import com.tencent.mv.view.module.classification.ui.advrecyclerview.draggable.ItemDraggableRange;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带拖动特性的tag列表适配器
 * */
public class DraggableTagAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private String logTag = "DraggableTagAdapter";
    //定义item行为
    private static int TYPE_TAG = 0;
    /**
     * Type 1 marks the single description item of an empty or unset list; tag rows use type 0.
     */
    private static int TYPE_DEFAULT = 1;

    /**
     * Created on the first setTags call and reused afterwards; getTags hands out this same list.
     */
    private ArrayList<Tag> tags; //data set
    private int avatarSize; //头像大小
    private int tagWidth;
    private int defaultWidth;

    DragItemClickListener tagClickListener; //点击事件监听
    /**
     * A single instance serves every tag view, built with this adapter.
     */
    private View.OnClickListener itemClickListener = new DraggableTagViewClickListener(this);

    private boolean recommendMode = false;

    public DraggableTagAdapter(Context context) {
        this.context = context;
        this.avatarSize = DimenUtil.dipToPx(this.context, 98.5f);
        this.tagWidth = DimenUtil.dipToPx(this.context, 138f);
        this.defaultWidth = DimenUtil.dipToPx(this.context, 115f);

        // With stable ids on, RecyclerView matches items by getItemId across moves: tag rows
        // report their tagId and the description item reports its position, 0.
        this.setHasStableIds(true);
    }

    //任何item都可以开始拖动
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        return null;
    }

    //拖动完成，重新排列tag
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

        // Example: moving 1 to 3 in [A,B,C,D] removes B to give [A,C,D], inserts it at index 3 to
        // give [A,C,D,B], then rebinds positions 1 to 3. Equal positions change nothing.
        if (fromPosition != toPosition) {

            Tag item = tags.remove(fromPosition);

            tags.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
            // Rebinds every item from one end to the other, so the position each stores in its
            // view tag matches the new order.
            notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1);
        }
    }

    /**
     * set data set
     * @param tags
     * */
    public void setTags(List<Tag> tags) {
        if (null == this.tags) {
            // The list is created on first use and reused afterwards; callers' items are copied in
            // with addAll, and null or empty input leaves it empty but still notifies.
            this.tags = new ArrayList<>();
        } else {
            this.tags.clear();
        }

        if (null != tags && !tags.isEmpty()) {
            this.tags.addAll(tags);
        }

        this.notifyDataSetChanged();
    }

    //推荐模式 - 决定空列表时的提示文字
    public void setRecommendMode(boolean isRecommendMode) {
        // No notification is sent, so a description item already on screen shows the new text only
        // after it is bound again.
        this.recommendMode = isRecommendMode;
    }

    public ArrayList<Tag> getTags() {
        // Returns the live backing list, so changes made through it bypass the adapter's
        // notifications.
        return tags;
    }

    public void setOnTagClickListener(DragItemClickListener listener) {
        tagClickListener = listener;
    }

    //当分类个数为0时，使用默认宽度
    public int getContentWidth() {
        return null != tags && !tags.isEmpty() ? tagWidth : defaultWidth;
    }

    public Tag getTag(int position) {
        // Null for any position past the end, including position 0 while the description item is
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
        // An empty or unset list still reports 1 so the description item can appear.
        return null == tags || tags.isEmpty() ? 1 : tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QZoneLog.debug(logTag, "start onCreateViewHolder, type: " + viewType);
        RecyclerView.ViewHolder viewHolder = null;
        // A view type other than the two known ones returns null.
        if (viewType == TYPE_TAG) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.view_classify_selector_tag, parent, false);
            // Only tag views get the click listener; the description item is not clickable through
            // this adapter.
            view.setOnClickListener(itemClickListener);
            viewHolder = new TagIconViewHolder(this, view);
        } else if (viewType == TYPE_DEFAULT) {
            View view = LayoutInflater.from(context)
                    .inflate(LayoutIds.view_classify_selector_default_item, parent, false);
            viewHolder = new TagDescViewHolder(this, view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QZoneLog.debug(logTag, "onBindViewHolder: " + position);
        //描述与加载
        if (0 == position && (null == tags || tags.isEmpty())) {
            // Reached only at position 0 of an empty list, the same test getItemViewType uses, so
            // the holder is a TagDescViewHolder and the cast holds.
            TagDescViewHolder holder = (TagDescViewHolder) viewHolder;
            // The text is chosen at bind time from recommendMode.
            if (this.recommendMode) {
                holder.desc.setText("点击推荐分类\n可以添加");
            } else {
                holder.desc.setText("点击管理\n可以添加");
            }
        } else {
            Tag category = tags.get(position);
            // A null Tag skips binding, leaving the recycled view's old contents.
            if (null != category) {
                TagIconViewHolder holder = (TagIconViewHolder) viewHolder;
                // The shared click listener maps the click back to this position.
                holder.itemView.setTag(Integer.valueOf(position));
                holder.icon.loadAvatar(category.icon);
                holder.name.setText(category.title);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the test in onBindViewHolder, or a holder of the wrong type would
        // reach its cast.
        return 0 == position && (null == tags || tags.isEmpty()) ? TYPE_DEFAULT : TYPE_TAG;
    }
}
