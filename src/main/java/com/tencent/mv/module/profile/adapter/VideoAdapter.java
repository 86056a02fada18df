/*
 * Shows videos in a selectable list by wrapping each one in a SelectableItem and keeping those
 * wrappers in a private list. setVideos replaces the list with unselected wrappers, and addVideos
 * appends wrappers whose flag matches whether all current items are selected. The selection
 * methods change the flags and then report an all-selected flag and a count to the StateListener.
 * Mode 2 reveals the per-row select buttons, whose clicks go through ToggleSelectListener with the
 * row's wrapper, while row and option clicks use listeners created on each bind with the row's
 * video.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.Video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.module.profile.callback.ItemLongClickListener;
import com.tencent.mv.module.profile.callback.StateListener;
import com.tencent.mv.module.profile.holder.VideoViewHolder;
import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoAdapter extends LoadMoreAdapter {
    /**
     * Each element wraps one Video in data, and onBindViewHolder casts data back to Video.
     */
    private ArrayList<SelectableItem> items = new ArrayList<SelectableItem>();
    // mode 2 shows the select icons
    private int mode = 1;
    private LayoutInflater inflater;
    /**
     * Checked at bind time, so rows bound while a listener is null get no handler for it.
     */
    ItemClickListener itemClickListener;
    ItemLongClickListener moreListener;
    private StateListener selectionListener;
    /**
     * Passed to loadPhoto for each cover and set only through setScrolling.
     */
    private boolean loadHighRes = false;

    public VideoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated against parent without attaching, so the row gets layout params that fit the
        // RecyclerView.
        View view = inflater.inflate(LayoutRes.item_mv_list, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        holder.container = view;
        holder.overlay = view.findViewById(ProfileViewIds.mvLayout);
        holder.cover = (MVCoverImageView) view.findViewById(ProfileViewIds.cover);
        holder.titleText = (ThirdPartyTextView) view.findViewById(ProfileViewIds.title);
        holder.durationText = (TextView) view.findViewById(ProfileViewIds.author);
        holder.playIcon = (ImageView) view.findViewById(ProfileViewIds.more_btn);
        holder.playCountText = (TextView) view.findViewById(ProfileViewIds.delete);
        holder.timeText = (TextView) view.findViewById(ProfileViewIds.dateText);
        holder.likeCountText = (TextView) view.findViewById(ProfileViewIds.playNum);
        holder.moreButton = (ImageView) view.findViewById(ProfileViewIds.selectIcon);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderWrapper, int position) {
        super.onBindViewHolder(holderWrapper, position);
        VideoViewHolder holder = (VideoViewHolder) holderWrapper;
        holder.position = position;
        // If data is null, nothing on the row is bound again, including its click handlers.
        SelectableItem item = items.get(position);
        Video video = (Video) item.data;
        if (video != null) {
            if (holder.titleText != null && video.title != null) {
                holder.titleText.setTypedText(video.title, video.videoSource);
            }
            if (holder.durationText != null && video.artistList != null) {
                String artistStr = ArtistNames.joinArtistNames(video.artistList);
                holder.durationText.setText(artistStr);
            }
            if (holder.likeCountText != null) {
                holder.likeCountText.setText(FormatUtils.formatCount(video.playCount));
            }
            if (holder.timeText != null) {
                holder.timeText.setText(DateFormat.format(video.uploadTime));
            }
            if (holder.cover != null && video.cover != null) {
                holder.cover.setVideoType(video.videoType);
                holder.cover.loadPhoto(video.cover, loadHighRes);
            }
            holder.container.setTag(holder);
            if (holder.container != null && itemClickListener != null) {
                holder.container.setOnClickListener(new VideoClickListener(this, video));
            }
            if (holder.playIcon != null && moreListener != null) {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setOnClickListener(new OptionalVideoClickListener(this, video));
            }
            if (this.mode == 2) {
                holder.moreButton.setSelected(item.selected);
                holder.moreButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreButton.setVisibility(View.GONE);
            }
            // The select button gets a new toggle listener holding this row's item on every bind,
            // even while hidden.
            holder.moreButton.setOnClickListener(new ToggleSelectListener(this, item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addVideos(ArrayList<Video> videos) {
        // New items take the all-selected state computed before appending, so select-all stays
        // true when a page is added while everything is selected.
        items.addAll(wrapSelected(videos));
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setMoreListener(ItemLongClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * Sets one flag and reports the new totals, but requests no rebind of any row.
     */
    final void setItemSelected(SelectableItem item, boolean seleted) {
        item.selected = seleted;
        notifySelectionChanged();
    }

    /**
     * Counts the selected items and reports whether none is unselected: 3 items with 2 selected
     * gives (false, 2), and an empty list gives (true, 0). Nothing is computed without a listener.
     */
    private void notifySelectionChanged() {
        if (selectionListener != null) {
            boolean isSelectAll = true;
            int selectNum = 0;
            for (SelectableItem item : items) {
                if (!item.selected) {
                    isSelectAll = false;
                } else {
                    selectNum += 1;
                }
            }
            selectionListener.onStateChanged(isSelectAll, selectNum);
        }
    }

    /**
     * Wraps each object with selected set to false; a null list gives an empty result.
     */
    private ArrayList<SelectableItem> wrapItems(ArrayList<? extends Object> tasks) {
        ArrayList<SelectableItem> items = new ArrayList<SelectableItem>();
        if (tasks != null) {
            for (Object task : tasks) {
                SelectableItem item = new SelectableItem();
                item.data = task;
                item.selected = false;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Like wrapItems, except each new item takes isAllSelected() of the current list, which is
     * true when that list is empty.
     */
    private ArrayList<SelectableItem> wrapSelected(ArrayList<? extends Object> tasks) {
        ArrayList<SelectableItem> items = new ArrayList<SelectableItem>();
        boolean selected = isAllSelected();
        if (tasks != null) {
            for (Object task : tasks) {
                SelectableItem item = new SelectableItem();
                item.data = task;
                item.selected = selected;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Rebinds all rows so the select buttons show or hide for the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void removeSelected() {
        // Removal goes through the iterator so the list can shrink while it is walked.
        Iterator<SelectableItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            SelectableItem item = iterator.next();
            if (item.selected) {
                iterator.remove();
            }
        }
        // The listener is told first and then a rebind follows, so both see the shortened list.
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (SelectableItem item : items) {
            if (item.selected) {
                item.selected = false;
            }
        }
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    /**
     * Selects any unselected items, but if all were already selected it clears them all instead,
     * and it returns whether everything ends up selected. [on, off] becomes [on, on] and returns
     * true, [on, on] becomes [off, off] and returns false, and an empty list returns false.
     */
    public boolean toggleSelectAll() {
        boolean selectAll = true;
        for (SelectableItem item : items) {
            if (!item.selected) {
                item.selected = true;
                selectAll = false;
            }
        }
        boolean selectAllResult = true;
        if (selectAll) {
            Iterator<SelectableItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                SelectableItem item = iterator.next();
                item.selected = false;
            }
            selectAllResult = false;
            notifySelectionChanged();
            notifyDataSetChanged();
        } else {
            notifySelectionChanged();
            notifyDataSetChanged();
        }
        return selectAllResult;
    }

    /**
     * True when no item is unselected, which includes an empty list.
     */
    private boolean isAllSelected() {
        for (SelectableItem item : items) {
            if (!item.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live list, so changes made through it bypass the listener and the rebind.
     */
    public ArrayList<SelectableItem> getItems() {
        return items;
    }

    public void setVideos(ArrayList<Video> videos) {
        items.clear();
        items.addAll(wrapItems(videos));
        notifyDataSetChanged();
    }

    /**
     * A new list that holds the same wrapper objects, so changing their flags changes the
     * adapter's state.
     */
    public ArrayList<SelectableItem> getSelectedItems() {
        ArrayList<SelectableItem> selected = new ArrayList<SelectableItem>();
        for (SelectableItem item : items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void setSelectionListener(StateListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Only stores the flag for later binds; rows already bound keep the value they were loaded
     * with.
     */
    public void setScrolling(boolean loadHighRes) {
        this.loadHighRes = loadHighRes;
    }
}
