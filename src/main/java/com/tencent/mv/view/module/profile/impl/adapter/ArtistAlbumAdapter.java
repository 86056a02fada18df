/*
 * Drives a RecyclerView of an artist's albums, mixing header rows and album rows, and manages
 * their cover images around scrolling. The constructor attaches a scroll listener and a recycle
 * listener to the same RecyclerView. The scroll listener calls preloadCovers when scrolling stops,
 * and the recycle listener calls releaseCoverImage as rows leave the screen. preloadCovers
 * collects the covers of album rows outside the visible range and hands them to a background task,
 * which requests each one with imageListener. Binding picks header or album rendering by the
 * item's runtime class, while the layout is chosen by the view type number from getItemType.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.Album;
import GARNERIX.Photo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.view.module.profile.impl.ArtistAlbumHeaderItem;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ArtistAlbumAdapter extends TypedRecyclerAdapter<IArtistAlbumItem> {

    /**
     * Shared by every request that ArtistAlbumPreloadTask issues; it is package-private so that
     * task can read it.
     */
    ImageRequestListener imageListener = new ArtistAlbumNoOpListener(this); // listener for cover preload requests

    /**
     * Kept so preloadCovers and the scroll listener can query the layout manager and look up view
     * holders.
     */
    final RecyclerView recyclerView;

    public ArtistAlbumAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        // The listeners read adapter.recyclerView only when they fire, and the field is assigned
        // before they are attached.
        this.recyclerView.addOnScrollListener(new ArtistAlbumScrollListener(this));
        // setRecyclerListener replaces any recycler listener already on this RecyclerView, whereas
        // addOnScrollListener above adds to the existing ones.
        this.recyclerView.setRecyclerListener(new ArtistAlbumRecycleListener(this));
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    // 预加载未显示的cover
    final void preloadCovers() {
        ArrayList<Photo> photos = new ArrayList<>();

        // The cast is unchecked, so the RecyclerView must use a LinearLayoutManager or a subclass;
        // any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // 在可见的item前预加载
        if (firstVisiblePosition != -1) {
            // Walks every position before the first visible one; with rows 3 to 6 visible,
            // positions 0, 1 and 2 are checked.
            for (int i = 0; i < firstVisiblePosition; i ++) {
                // Only album rows carry a cover, so header rows are filtered out by view type
                // before the cast below.
                if (getItemViewType(i) == IArtistAlbumItem.ItemType.ALBUM_ITEM.ordinal()) {
                    ArtistAlbumItem item = (ArtistAlbumItem)items.get(i);
                    if (item != null && item.album != null && item.album.cover != null) {
                        photos.add(item.album.cover);
                    }
                }
            }
        }

        // 在可见的item后预加载
        if (lastVisiblePosition != -1) {
            // Walks from just past the last visible row to the end; with rows 3 to 6 visible out
            // of 10, positions 7, 8 and 9 are checked.
            for (int i = lastVisiblePosition + 1; i < getItemCount(); i++) {
                if (getItemViewType(i) == IArtistAlbumItem.ItemType.ALBUM_ITEM.ordinal()) {
                    ArtistAlbumItem item = (ArtistAlbumItem)items.get(i);
                    if (item != null && item.album != null && item.album.cover != null) {
                        photos.add(item.album.cover);
                    }
                }
            }
        }

        // Image requests leave the calling thread here; an empty list is still submitted, and the
        // task then loops over nothing.
        BackgroundExecutor.getInstance().submit(new ArtistAlbumPreloadTask(this, photos));
    }

    /**
     * Called by the recycle listener; it calls onFinish on the row's cover view, and rows whose
     * layout has no cover are ignored.
     */
    void releaseCoverImage(MvViewHolder holder) {
        if (holder != null && holder.findView(ViewIds.cover) != null) {
            ((MVCoverImageView) holder.findView(ViewIds.cover)).onFinish();
        }
    }

    @Override
    protected int getItemLayout(int viewType) {
        // Any unknown view type falls back to the album layout.
        if(viewType == IArtistAlbumItem.ItemType.ALBUM_ITEM.ordinal()) {
            return LayoutIds.item_artist_album;
        } else if (viewType == IArtistAlbumItem.ItemType.HEADER_ITEM.ordinal()) {
            return LayoutIds.header_artist_album;
        }

        return LayoutIds.item_artist_album;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the item count yield 0, which is ALBUM_ITEM's ordinal.
        if(position < items.size()) {
            return items.get(position).getItemType();
        }
        return 0;
    }

    @Override
    protected void bindItem(MvViewHolder holder, IArtistAlbumItem convertObj, int position, boolean scrolling) {
        // Dispatch is by runtime class rather than getItemType, so an item of any other
        // IArtistAlbumItem class binds nothing.
        if(convertObj instanceof ArtistAlbumHeaderItem) {
            bindHeaderItem(holder, (ArtistAlbumHeaderItem)convertObj, position, scrolling);
        } else if(convertObj instanceof ArtistAlbumItem) {
            bindAlbumItem(holder, (ArtistAlbumItem)convertObj, position, scrolling);
        }
    }

    private void bindHeaderItem(MvViewHolder holder, ArtistAlbumHeaderItem convertObj, int position, boolean scrolling) {
        holder.setText(ViewIds.title, convertObj.title);
    }

    private void bindAlbumItem(MvViewHolder holder, ArtistAlbumItem convertObj, int position, boolean scrolling) {
        Album album = convertObj.album;
        // Nothing is reset before this return, so a reused row keeps whatever an earlier binding
        // put in it.
        if(album == null) {
            QZoneLog.error("convertAlbumItem", "album is null");
            return;
        }

        //标题
        final TextView titleView = (TextView) holder.findView(ViewIds.title);
        if (titleView != null && album.title != null) {
            // Set on every bind because the view may be recycled from any album row; the title may
            // wrap to at most two lines.
            titleView.setSingleLine(false);
            titleView.setMaxLines(2);
            titleView.setText(album.title);
        }

        // 封面图片
        final MVCoverImageView cover = (MVCoverImageView) holder.findView(ViewIds.cover);
        // The cover view is only checked for presence; bindCover itself receives the scrolling
        // flag that was passed to bindItem.
        if (cover != null && album.cover != null) {
            holder.bindCover(ViewIds.cover, album.cover, scrolling);
        }

        // The date is set even when the title or cover was skipped above.
        holder.setText(ViewIds.dateText, DateFormat.format(album.uploadTime));
    }
}
