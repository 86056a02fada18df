/*
 * Shows a list of VideoSet albums in a RecyclerView and tracks which ones the user has picked.
 * Each VideoSet is wrapped in a SelectableItem holding a selected flag. Binding fills one inflated
 * row layout and attaches fresh click handlers that call back into the adapter's listener fields.
 * The select icon, select-all, clear and delete paths all end in notifySelectionChanged, which
 * reports an all-selected flag and a count to the StateListener. setVideos replaces the list,
 * while addVideos appends to it.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.VideoSet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.module.profile.callback.ItemLongClickListener;
import com.tencent.mv.module.profile.callback.StateListener;
import com.tencent.mv.module.profile.holder.AlbumViewHolder;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

public class AlbumListAdapter extends LoadMoreAdapter
{

    /**
     * Backing list, shared by reference with callers of getItems; indexes in it are the positions
     * passed to onBindViewHolder.
     */
    private ArrayList<SelectableItem> items;
    private LayoutInflater inflater;
    /**
     * These two fields are package-private so the click handlers read whatever listener is current
     * at click time; when a listener is null, that click does nothing.
     */
    ItemClickListener itemListener;
    ItemLongClickListener moreListener;
    /**
     * Set to 1 at construction; only the value 2 shows the select icons, and any other value hides
     * them.
     */
    private int selectMode;
    private StateListener selectionListener;
    /**
     * Passed as the second argument to the cover's loadPhoto on each bind; false until
     * setScrolling changes it.
     */
    private boolean highQualityCover;

    public AlbumListAdapter(Context context)
    {
        items = new ArrayList();
        selectMode = 1;
        highQualityCover = false;
        inflater = LayoutInflater.from(context);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        // One layout serves every row because the view type argument is ignored; the view is not
        // attached, since RecyclerView adds it itself.
        View albumLayout = inflater.inflate(LayoutRes.item_album_list_edit, parent, false);
        AlbumViewHolder albumHolder = new AlbumViewHolder(albumLayout);
        albumHolder.itemView = albumLayout;
        albumHolder.albumLayout = albumLayout.findViewById(ProfileViewIds.albumLayout);
        albumHolder.cover = (MVCoverImageView)albumLayout.findViewById(ProfileViewIds.cover);
        albumHolder.title = (TextView)albumLayout.findViewById(ProfileViewIds.title);
        albumHolder.desc = (TextView)albumLayout.findViewById(ProfileViewIds.desc);
        albumHolder.mvNum = (TextView)albumLayout.findViewById(ProfileViewIds.mvNum);
        albumHolder.playNum = (TextView)albumLayout.findViewById(ProfileViewIds.playNum);
        albumHolder.delete = (TextView)albumLayout.findViewById(ProfileViewIds.delete);
        albumHolder.selectIcon = (ImageView)albumLayout.findViewById(ProfileViewIds.selectIcon);
        albumHolder.numLayout = albumLayout.findViewById(ProfileViewIds.numLayout);
        albumHolder.moreBtn = albumLayout.findViewById(ProfileViewIds.more_btn);
        albumLayout.setTag(albumHolder);
        return albumHolder;
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        AlbumViewHolder vh = (AlbumViewHolder)holder;
        vh.position = position;
        // The position must be below getItemCount, and data is cast to VideoSet, so only VideoSet
        // objects may be put into items, including through getItems.
        SelectableItem selectItem = items.get(position);
        VideoSet videoSet = (VideoSet)selectItem.data;
        if (videoSet != null) {
            if (vh.title != null && videoSet.title != null)
                vh.title.setText(videoSet.title);
            if (vh.desc != null && videoSet.desc != null)
                vh.desc.setText(videoSet.desc);
            // The cover loads only when its urls map contains key 11; otherwise the image view is
            // not touched on this bind.
            if (vh.cover != null && videoSet.cover != null && videoSet.cover.urls != null && videoSet.cover.urls.containsKey(Integer.valueOf(11)))
                vh.cover.loadPhoto(videoSet.cover, highQualityCover);
            if (vh.mvNum != null)
                vh.mvNum.setText(FormatUtils.formatCount((long) videoSet.videoCount));
            if (vh.playNum != null)
                vh.playNum.setText(FormatUtils.formatCount((long) videoSet.playCount));
            vh.itemView.setTag(vh);
            if (vh.itemView != null)
                vh.itemView.setOnClickListener(new ItemClickHandler(this, videoSet));
            if (vh.moreBtn != null)
                vh.moreBtn.setOnClickListener(new MoreClickHandler(this, videoSet));
            // mode 2 shows the selection icons
            if (selectMode == 2)
            {
                vh.selectIcon.setSelected(selectItem.selected);
                vh.selectIcon.setVisibility(View.VISIBLE);
            } else
            {
                vh.selectIcon.setVisibility(View.GONE);
            }
            // The handler captures the SelectableItem rather than the position, so the flag it
            // changes belongs to that item even if rows shift.
            vh.selectIcon.setOnClickListener(new SelectClickHandler(this, selectItem));
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void addVideos(ArrayList<VideoSet> videos)
    {
        // New items take isAllSelected() of the current list, so appending during select-all keeps
        // everything selected: 3 selected items plus 2 new gives 5 selected. An empty list counts
        // as all selected, so addVideos on an empty adapter marks every new item selected. The
        // selection listener is not notified here.
        items.addAll(wrapItemsSelected(videos));
        notifyDataSetChanged();
    }

    public void setItemListener(ItemClickListener itemListener)
    {
        this.itemListener = itemListener;
    }

    public void setMoreListener(ItemLongClickListener moreListener)
    {
        this.moreListener = moreListener;
    }

    /**
     * Called by SelectClickHandler after the icon has already toggled itself, so only the listener
     * is told and no rebind happens.
     */
    final void setItemSelected(SelectableItem item, boolean selected)
    {
        item.selected = selected;
        notifySelectionChanged();
    }

    /**
     * A null list yields an empty list, so setVideos(null) simply empties the adapter.
     */
    private ArrayList<SelectableItem> wrapItems(ArrayList<? extends Object> list)
    {
        ArrayList ret = new ArrayList();
        if (list != null)
        {
            for (Object obj : list)
            {
                SelectableItem item = new SelectableItem();
                item.data = obj;
                item.selected = false;
                ret.add(item);
            }

        }
        return ret;
    }

    private ArrayList<SelectableItem> wrapItemsSelected(ArrayList<? extends Object> list)
    {
        ArrayList ret = new ArrayList();
        boolean selected = isAllSelected();
        if (list != null)
        {
            for (Object obj : list)
            {
                SelectableItem item = new SelectableItem();
                item.data = obj;
                item.selected = selected;
                ret.add(item);
            }

        }
        return ret;
    }

    public void setSelectMode(int mode)
    {
        selectMode = mode;
        notifyDataSetChanged();
    }

    public void deleteSelected()
    {
        Iterator it = items.iterator();
        do
        {
            if (!it.hasNext())
                break;
            SelectableItem item = (SelectableItem)it.next();
            if (item.selected)
                it.remove();
        } while (true);
        // The listener is told first, with counts over the remaining items: deleting the only 2
        // selected of 5 reports (false, 0), and deleting every item reports (true, 0).
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    public void clearSelection()
    {
        SelectableItem item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); item.selected = false)
            item = (SelectableItem)iterator.next();

        notifySelectionChanged();
        notifyDataSetChanged();
    }

    private void notifySelectionChanged()
    {
        if (selectionListener != null)
        {
            // selectAll starts true and only an unselected item turns it false, so an empty list
            // reports (true, 0), and 4 items with 3 selected report (false, 3).
            boolean selectAll = true;
            int selectedNum = 0;
            SelectableItem selectableItem;
            for (Iterator iterator = items.iterator(); iterator.hasNext();)
            {
                selectableItem = (SelectableItem)iterator.next();
                if (!selectableItem.selected)
                    selectAll = false;
                else
                    selectedNum++;
            }

            selectionListener.onStateChanged(selectAll, selectedNum);
        }
    }

    public boolean toggleSelectAll()
    {
        boolean selected = true;
        Iterator it = items.iterator();
        do
        {
            if (!it.hasNext())
                break;
            SelectableItem item = (SelectableItem)it.next();
            if (!item.selected)
            {
                item.selected = true;
                selected = false;
            }
        } while (true);
        // If the first pass found nothing to select, every item is cleared and false is returned;
        // otherwise the first pass has already selected every item and true is returned. So
        // [selected, unselected] ends fully selected and returns true, [selected, selected] ends
        // cleared and returns false, and an empty list returns false.
        if (selected)
        {
            SelectableItem item;
            for (Iterator it1 = items.iterator(); it1.hasNext(); item.selected = false)
                item = (SelectableItem)it1.next();

            notifySelectionChanged();
            notifyDataSetChanged();
            selected = false;
        } else
        {
            notifySelectionChanged();
            notifyDataSetChanged();
            selected = true;
        }
        return selected;
    }

    private boolean isAllSelected()
    {
        // Returns at the first unselected item; with no items it returns true.
        boolean selectAll = true;
        SelectableItem item;
        for (Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            item = (SelectableItem)iterator.next();
            if (!item.selected)
            {
                selectAll = false;
                return selectAll;
            }
        }

        return selectAll;
    }

    public ArrayList<SelectableItem> getItems()
    {
        // Returns the live list, so a caller's changes alter the adapter's data without any notify
        // call.
        return items;
    }

    public void setVideos(ArrayList<VideoSet> videos)
    {
        // Replaces rather than appends, and the new items start unselected whatever was selected
        // before.
        items.clear();
        items.addAll(wrapItems(videos));
        notifyDataSetChanged();
    }

    public ArrayList<SelectableItem> getSelectedItems()
    {
        ArrayList selectedItems = new ArrayList();
        SelectableItem item;
        for (Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            item = (SelectableItem)iterator.next();
            if (item.selected)
                selectedItems.add(item);
        }

        return selectedItems;
    }

    public void setSelectionListener(StateListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    public void setScrolling(boolean highQualityCover)
    {
        this.highQualityCover = highQualityCover;
    }


}
