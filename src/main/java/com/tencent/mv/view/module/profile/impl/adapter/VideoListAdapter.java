/*
 * Drives a single-layout RecyclerView of videos and manages cover loading around scrolling. The
 * constructor attaches a scroll listener and a recycle listener that call back into preloadCovers
 * and releaseCoverImage. bindItem fills the title, artists, play count, cover and date of each
 * row. preloadCovers gathers the covers of rows outside the visible range and submits a
 * CoverPreloadTask, which requests them with imageListener.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.Photo;
import GARNERIX.Video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * 视频列表的adapter
 */
public class VideoListAdapter extends TypedRecyclerAdapter<Video> {

    /**
     * Read by CoverPreloadTask for every preload request, which is why it is package-private.
     */
    ImageRequestListener imageListener = new VideoListNoOpListener(this); // listener for cover preload requests

    final RecyclerView recyclerView;

    public VideoListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        // Both listeners read adapter.recyclerView only when they fire, after the field has been
        // assigned above.
        this.recyclerView.addOnScrollListener(new VideoListScrollListener(this));
        // This replaces any recycler listener already set on the RecyclerView.
        this.recyclerView.setRecyclerListener(new VideoListRecycleListener(this));
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    protected int getItemLayout(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return LayoutIds.item_mv_list;
    }

    @Override
    protected void bindItem(MvViewHolder holder, Video item, int position, boolean scrolling) {
        // A null item returns before anything is set, so a reused row keeps its previous contents.
        if (null == item) {
            QZoneLog.error("AlbumDetailAdapter", "convert video is null");
            return;
        }

        // 标题
        final ThirdPartyTextView titleView = (ThirdPartyTextView) holder.findView(ViewIds.title);
        if (titleView != null && item.title != null) {
            // The title is typed by the video's source through ThirdPartyTextView.
            titleView.setTypedText(item.title, item.videoSource);
        }
        // author
        if (item.artistList != null) {
            // Without an artist list, the author view keeps whatever text it already had.
            holder.setText(ViewIds.author, ArtistNames.joinArtistNames(item.artistList));
        }
        final TextView albumTxt = (TextView) holder.findView(ViewIds.playNum);
        albumTxt.setText(FormatUtils.formatCount(item.playCount));

        // 封面图片
        final MVCoverImageView cover = (MVCoverImageView) holder.findView(ViewIds.cover);
        if (cover != null && item.cover != null) {
            // The video type is set before binding, so the cover view has it when bindCover runs.
            cover.setVideoType(item.videoType);
            holder.bindCover(ViewIds.cover, item.cover, scrolling);
        }

        holder.setText(ViewIds.dateText, DateFormat.format(item.uploadTime));
    }

    // 预加载未显示的cover
    final void preloadCovers() {
        ArrayList<Photo> photos = new ArrayList<>();

        // The cast is unchecked, so the list must use a LinearLayoutManager or a subclass.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // 在可见的item前预加载
        if (firstVisiblePosition != -1) {
            // Every position before the first visible one is a Video with no view-type filter;
            // with rows 4 to 7 visible, positions 0 to 3 are checked.
            for (int i = 0; i < firstVisiblePosition; i ++) {
                Video item = items.get(i);
                if (item != null && item.cover != null) {
                    photos.add(item.cover);
                }
            }
        }
        // 在可见的item后预加载
        if (lastVisiblePosition != -1) {
            // Continues from just past the last visible row to getItemCount; with rows 4 to 7
            // visible out of 9, positions 8 and 9 are not both valid, so only 8 is checked.
            for (int i = lastVisiblePosition + 1; i < getItemCount(); i++) {
                Video item = items.get(i);
                if (item != null && item.cover != null) {
                    photos.add(item.cover);
                }
            }
        }

        // The list may be empty, for example when every row is on screen; the task then requests
        // nothing.
        BackgroundExecutor.getInstance().submit(new CoverPreloadTask(this, photos));
    }

    /**
     * Called by the recycle listener; it calls onFinish on the row's cover view when the layout
     * has one.
     */
    void releaseCoverImage(MvViewHolder holder) {
        if (holder != null && holder.findView(ViewIds.cover) != null) {
            ((MVCoverImageView) holder.findView(ViewIds.cover)).onFinish();
        }
    }
}
