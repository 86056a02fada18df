/*
 * Shows an artist's plain videos and chart entries in one RecyclerView list with the shared
 * item_mv_list layout; chart rows also show their rank and chart title. bindItem dispatches on the
 * item's concrete class, while getItemViewType reads each item's getItemType. The constructor
 * wires the helpers: VisibleCoverScrollListener sets the inherited scrolling flag, and when the
 * list goes idle it refreshes the visible covers and then calls prefetchVisibleCovers.
 * CoverRecycleListener calls clearCover when a holder is recycled. Prefetching gathers off-screen
 * covers and hands them to PrefetchCoverTask on the BackgroundExecutor, which loads them with
 * loadListener.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.ChartVideo;
import GARNERIX.Photo;
import GARNERIX.Video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;

import java.util.ArrayList;

public class ArtistVideoAdapter extends TypedRecyclerAdapter<IArtistVideoItem> {

    /**
     * The list is kept so prefetching and the scroll listener can read its visible range. Both
     * cast its layout manager to LinearLayoutManager, so the list must use one.
     */
    final RecyclerView recyclerView;

    /**
     * This listener is passed with every prefetch request, and its callbacks are all empty, so the
     * outcome of a prefetch has no effect here.
     */
    ImageRequestListener loadListener = new EmptyLoadListener(this);

    public ArtistVideoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        // Each adapter instance adds its own scroll listener to the list. setRecyclerListener
        // replaces any recycler listener set earlier.
        this.recyclerView.addOnScrollListener(new VisibleCoverScrollListener(ArtistVideoAdapter.this));
        this.recyclerView.setRecyclerListener(new CoverRecycleListener(ArtistVideoAdapter.this));
    }


    /**
     * Collects the covers of items before the first visible position and after the last one,
     * skipping the visible range, and submits them all as one PrefetchCoverTask. Example: with 10
     * items and positions 3 to 5 visible, covers from 0–2 and 6–9 are gathered. A side whose bound
     * is NO_POSITION is skipped.
     */
    final void prefetchVisibleCovers() {
        ArrayList<Photo> covers = new ArrayList<Photo>();
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        int fIndex = layoutManager.findFirstVisibleItemPosition();
        int lIndex = layoutManager.findLastVisibleItemPosition();
        if (fIndex != RecyclerView.NO_POSITION) {
            for (int i = 0; i < fIndex; i++) {
                // The position is used directly as an index into items, and this check keeps it
                // inside the list.
                if (i < items.size()) {
                    // The type is checked before casting, so each item is cast only to the class
                    // that reports that ordinal.
                    if (getItemViewType(i) == IArtistVideoItem.ItemType.VIDEO_ITEM.ordinal()) {
                        VideoItem videoItem = (VideoItem) items.get(i);
                        if (videoItem != null && videoItem.video != null && videoItem.video.cover != null) {
                            covers.add(videoItem.video.cover);
                        }
                    } else if (getItemViewType(i) == IArtistVideoItem.ItemType.CHART_ITEM.ordinal()) {
                        ArtistVideoItem chartVideoItem = (ArtistVideoItem) items.get(i);
                        if (chartVideoItem != null && chartVideoItem.video != null && chartVideoItem.video.video != null &&
                                chartVideoItem.video.video.cover != null) {
                            covers.add(chartVideoItem.video.video.cover);
                        }
                    }
                }
            }
        }
        if (lIndex != RecyclerView.NO_POSITION) {
            for (int i = lIndex + 1; i < getItemCount(); i++) {
                if (i < items.size()) {
                    if (getItemViewType(i) == IArtistVideoItem.ItemType.VIDEO_ITEM.ordinal()) {
                        VideoItem videoItem = (VideoItem) items.get(i);
                        if (videoItem != null && videoItem.video != null) {
                            // Here a null cover can enter the list; PrefetchCoverTask skips null
                            // entries.
                            covers.add(videoItem.video.cover);
                        }
                    } else if (getItemViewType(i) == IArtistVideoItem.ItemType.CHART_ITEM.ordinal()) {
                        ArtistVideoItem chartVideoItem = (ArtistVideoItem) items.get(i);
                        if (chartVideoItem != null && chartVideoItem.video != null && chartVideoItem.video.video != null) {
                            covers.add(chartVideoItem.video.video.cover);
                        }
                    }
                }
            }
        }

        // The task is submitted even when covers is empty; its loop then does nothing.
        BackgroundExecutor.getInstance().submit(new PrefetchCoverTask(ArtistVideoAdapter.this, covers));

    }

    /**
     * Called by CoverRecycleListener when a holder is recycled; it invokes onFinish on that
     * holder's cover view if the view exists.
     */
    void clearCover(MvViewHolder holder) {
        if (holder != null && holder.findView(ViewIds.cover) != null) {
            ((MVCoverImageView) holder.findView(ViewIds.cover)).onFinish();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Positions past the end of items report type 0.
        if (position < items.size()) {
            return items.get(position).getItemType();
        }
        return 0;
    }

    @Override
    protected int getItemLayout(int viewType) {
        // Both item kinds share one layout; bindChartItem switches the chart-specific blocks
        // inside it.
        return LayoutIds.item_mv_list;
    }

    @Override
    protected void bindItem(MvViewHolder holder, IArtistVideoItem item, int position, boolean scrolling) {
        if (item instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) item;
            bindVideoItem(holder, videoItem, position, scrolling);
        } else if (item instanceof ArtistVideoItem) {
            ArtistVideoItem videoItem = (ArtistVideoItem) item;
            bindChartItem(holder, videoItem, position, scrolling);
        }
    }


    private void bindVideoItem(MvViewHolder holder, VideoItem videoItem, int position, boolean scrolling) {

        Video video = videoItem.video;

        // Without a video, the error is logged and the holder keeps its previous contents.
        if (video == null) {
            QZoneLog.error("convertVideoItem", "video is null");
            return;
        }

        ThirdPartyTextView title = (ThirdPartyTextView) holder.findView(ViewIds.title);
        if (title != null && video.title != null) {
            // The two-line title settings are reapplied on every bind because holders are reused.
            title.setSingleLine(false);
            title.setMaxLines(2);
            title.setTypedText(video.title, video.videoSource);
        }

        if (video.artistList != null) {
            holder.setText(ViewIds.author, ArtistNames.joinArtistNames(video.artistList));
            // The joined artist names are written but the author view is then hidden, so they are
            // not shown.
            holder.findView(ViewIds.author).setVisibility(View.GONE);
        }

        ((TextView) holder.findView(ViewIds.playNum)).setText(FormatUtils.formatCount(video.playCount));

        MVCoverImageView cover = (MVCoverImageView) holder.findView(ViewIds.cover);
        if (cover != null && video.cover != null) {
            cover.setVideoType(video.videoType);
            // Plain videos bind the cover through holder.bindCover, while chart rows call
            // loadPhoto on the view directly; both pass the scrolling flag.
            holder.bindCover(ViewIds.cover, video.cover, scrolling);
        }
        holder.setText(ViewIds.dateText, DateFormat.format(video.uploadTime));

    }

    private void bindChartItem(MvViewHolder holder, ArtistVideoItem videoItem, int position, boolean scrolling) {
        ChartVideo chartVideo = videoItem.video;
        // A chart row needs the ChartVideo, its video and its chart. If any is missing, the error
        // is logged and binding is skipped.
        if (chartVideo == null || chartVideo.video == null || chartVideo.chart == null) {
            QZoneLog.error("convertChartItem", "data is null");
            return;
        }

        Video video = chartVideo.video;

        ThirdPartyTextView title = (ThirdPartyTextView) holder.findView(ViewIds.title);
        if (title != null && video.title != null) {
            title.setSingleLine(false);
            title.setMaxLines(2);
            title.setTypedText(video.title, video.videoSource);
        }

        if (video.artistList != null) {
            holder.setText(ViewIds.author, ArtistNames.joinArtistNames(video.artistList));
            holder.findView(ViewIds.author).setVisibility(View.GONE);
        }

        ((TextView) holder.findView(ViewIds.playNum)).setText(FormatUtils.formatCount(video.playCount));

        MVCoverImageView cover = (MVCoverImageView) holder.findView(ViewIds.cover);
        if (cover != null && video.cover != null) {
            cover.setVideoType(video.videoType);
            cover.loadPhoto(video.cover, scrolling);
        }
        holder.setText(ViewIds.dateText, DateFormat.format(video.uploadTime));

        // The rank number is turned into text by concatenating it with an empty string.
        holder.setText(ViewIds.chartRank, chartVideo.rankInChart + "");
        holder.setText(ViewIds.chartTitle, chartVideo.chart.title);

        // Chart rows show the chart info block in place of the play-count block.
        holder.findView(ViewIds.chartInfoLayout).setVisibility(View.VISIBLE);
        holder.findView(ViewIds.playNumInfoLayout).setVisibility(View.GONE);

    }

    @Override
    protected void setClickListener(MvViewHolder holder) {
        // Each holder gets its own ItemClickListener, which resolves the item at click time from
        // the holder's current position.
        holder.itemView.setOnClickListener(new ItemClickListener(ArtistVideoAdapter.this, holder));
    }
}
