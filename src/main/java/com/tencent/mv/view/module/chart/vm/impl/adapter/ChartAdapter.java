/*
 * Flattens a list of charts into one RecyclerView list of group headers and MV rows, and binds
 * both kinds of row. setCharts or appendCharts fill the shared items list. getItemViewType tells a
 * Chart (type 0) from a ChartItemHolder (type 1), and createHolder and bindHolder inflate and fill
 * the matching rows. ChartScrollListener writes the scrolling flag that bindMvItem passes to each
 * cover load, and when scrolling stops it calls preloadCovers, which hands the off-screen MV
 * covers to a background CoverPreloadTask. ChartRecycleListener passes each recycled holder to
 * releaseHolder.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import GARNERIX.Chart;
import GARNERIX.Photo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewDimens;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.chart.model.ChartItemHolder;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter<T> extends LoadMoreAdapter {
    /**
     * Mixed list of Chart and ChartItemHolder objects in display order. It stays null until
     * setCharts runs, and getItemCount reports 0 while it is null.
     */
    protected List items;
    RecyclerView recyclerView;
    /**
     * Written by ChartScrollListener and passed to loadPhoto on every MV bind.
     */
    boolean scrolling = false;
    /**
     * Medal icons indexed by a video's index within its chart, so only indexes 0, 1 and 2 get one.
     */
    private int[] rankIcons = {
            DrawableIds.charts_icon_rankinglist_first,
            DrawableIds.charts_icon_rankinglist_second,
            DrawableIds.charts_icon_rankinglist_third
    };
    /**
     * Top padding, in pixels, for every group header except the one at list position 0.
     */
    private int groupPadding = 0;
    com.tencent.mv.view.module.chart.vm.ItemClickListener listener;
    /**
     * Receives the results of preload requests; every callback of EmptyChartListener is empty.
     */
    ImageRequestListener loadListener = new EmptyChartListener(this);

    public ChartAdapter(RecyclerView view) {
        recyclerView = view;
        // Both listeners keep a reference to this adapter and read or write its fields directly.
        recyclerView.addOnScrollListener(new ChartScrollListener(this));
        recyclerView.setRecyclerListener(new ChartRecycleListener(this));
        groupPadding = view.getResources().getDimensionPixelSize(ViewDimens.dp5);
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Gathers the covers of MV rows outside the visible range, both above the first and below the
     * last visible position, and loads them off the main thread. Example: with 20 items and rows 5
     * to 9 visible, positions 0 to 4 and 10 to 19 are scanned, and only type-1 rows contribute.
     * The layout manager is cast, so the RecyclerView must use a LinearLayoutManager.
     */
    final void preloadCovers() {
        ArrayList<Photo> photos = new ArrayList<>();
        int first, last;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        first = manager.findFirstVisibleItemPosition();
        last = manager.findLastVisibleItemPosition();
        ChartItemHolder holder;
        // NO_POSITION means nothing is laid out, so that side is skipped.
        if (first != RecyclerView.NO_POSITION) {
            for (int i = 0; i < first; i++) {
                if (getItemViewType(i) == 1) {
                    holder = (ChartItemHolder) items.get(i);
                    photos.add(holder.video.cover);
                }
            }
        }

        if (last != RecyclerView.NO_POSITION) {
            for (int i = last + 1; i < getItemCount(); i++) {
                if (getItemViewType(i) == 1) {
                    holder = (ChartItemHolder) items.get(i);
                    photos.add(holder.video.cover);
                }
            }
        }
        // CoverPreloadTask skips null covers and covers without a usable URL, so nothing is
        // filtered here.
        BackgroundExecutor.getInstance().submit(new CoverPreloadTask(this, photos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Called from ChartRecycleListener; header holders have no cover and are left alone.
     */
    void releaseHolder(ChartViewHolder holder) {
        if (holder == null || holder.cover == null) {
            return;
        }
        holder.cover.onFinish();
    }

    /**
     * Type 0 inflates a header with only a title, and type 1 inflates an MV row with a cover and
     * text views. Any other type leaves the view unset and returns null. Every created view gets a
     * click listener that carries the view type, not a position.
     */
    public ChartViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        ChartViewHolder holder = null;
        switch (viewType) {
            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.charts_layout_list_item_group_header, parent, false);
                holder = new ChartViewHolder(view);
                holder.title = (TextView) view.findViewById(ViewIds.charts_group_title);
                break;
            }
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.charts_layout_list_item_mv,
                        parent, false);
                holder = new ChartViewHolder(view);
                holder.cover = (MVCoverImageView) view.findViewById(ViewIds.charts_mv_cover);
                holder.infoContainer = view.findViewById(ViewIds.charts_mv_info_container);
                holder.seqIcon = (ImageView) view.findViewById(ViewIds.charts_mv_seq);
                holder.nameView = (TextView) view.findViewById(ViewIds.charts_mv_name);
                holder.artistView = (TextView) view.findViewById(ViewIds.charts_mv_artist);
                holder.scoreView = (TextView) view.findViewById(ViewIds.charts_mv_score);
                break;
            }
            default:
                break;
        }

        if (view != null) {
            // On click the listener reports the view's tag, which bindHolder sets to the row's
            // Chart or ChartItemHolder.
            view.setOnClickListener(new ItemClickListener(this, viewType));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChartViewHolder) holder, position);
    }

    public void bindHolder(ChartViewHolder holder, int position) {
        // Runs before the type switch so that LoadMoreAdapter's binding happens for every
        // position.
        super.onBindViewHolder(holder, position);
        int type = getItemViewType(position);
        Object item = items.get(position);
        switch (type) {
            case 0: {
                Chart chart = (Chart) item;
                holder.title.setText(chart.title);
                // ItemClickListener hands this tag to the external listener on click.
                holder.itemView.setTag(chart);
                int pl = holder.itemView.getPaddingLeft();
                int pr = holder.itemView.getPaddingRight();
                // Both branches set the padding because a recycled header view may still carry the
                // other value. Bottom padding is always reset to 0.
                if (position != 0) {
                    holder.itemView.setPadding(pl, groupPadding, pr, 0);
                } else {
                    holder.itemView.setPadding(pl, 0, pr, 0);
                }
                break;
            }
            case 1: {
                ChartItemHolder ret = (ChartItemHolder) item;
                bindMvItem(holder, position, ret);
                holder.itemView.setTag(ret);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Fills one MV row. The rank icon comes from item.position, the index that addCharts set, and
     * the score line depends on the kind of chart.
     */
    private void bindMvItem(ChartViewHolder holder, int position, ChartItemHolder item) {
        int pos = item.position;
        if (pos <= 2) {
            holder.seqIcon.setImageResource(rankIcons[pos]);
        } else {
            // Cleared explicitly so that a recycled view does not keep a medal from an earlier
            // rank.
            holder.seqIcon.setImageDrawable(null);
        }

        holder.nameView.setText(item.video.title);
        holder.artistView.setText(ArtistNames.joinArtistNames(item.video.artistList));
        // Play charts show the recent play count text with no icon. All other charts show the
        // score icon and the score to two decimals; for example, 8.456 becomes "8.46分".
        if (item.chart.isUserPlayChart == 1) {
            holder.scoreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.scoreView.setText(item.video.recentlyPlayCountMessage);
        } else {
            holder.scoreView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icon_score_white, 0, 0, 0);
            holder.scoreView.setText(String.format("%.2f分", item.video.score));
        }

        Photo photo = item.video.cover;
        holder.cover.setVideoType(item.video.videoType);
        holder.cover.loadPhoto(photo, scrolling);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for an empty list, for a position at or past the end, or for an item of
        // neither known class.
        int type = -1;
        int count = getItemCount();
        if (count <= 0 || position >= count) {
            return type;
        }

        Object item = items.get(position);
        if (item instanceof Chart) {
            type = 0;
        } else if (item instanceof ChartItemHolder) {
            type = 1;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces all content: the list is created on first use, cleared, then refilled, and the
     * whole list is notified. charts must be non-null.
     */
    public void setCharts(List<Chart> charts) {
        if (items == null) {
            items = new ArrayList<Object>();
        }
        items.clear();
        addCharts(charts);
    }

    /**
     * Adds after the existing rows. items is only created in setCharts, so setCharts must run
     * first.
     */
    public void appendCharts(List<Chart> charts) {
        addCharts(charts);
    }

    /**
     * Each chart is added as a header, followed by one ChartItemHolder per video that holds the
     * chart, the video and the video's index. Example: charts with 3 and 2 videos add seven items,
     * [chart A, 0, 1, 2, chart B, 0, 1]. A chart with a null mvList adds only its header.
     */
    private void addCharts(List<Chart> charts) {
        int count = charts.size();
        for (int i = 0; i < count; i++) {
            Chart chart = charts.get(i);
            items.add(chart);
            int videoCount;
            if (chart.mvList != null) {
                videoCount = chart.mvList.size();
                for (int j = 0; j < videoCount; j++) {
                    ChartItemHolder holder = new ChartItemHolder();
                    holder.chart = chart;
                    holder.video = chart.mvList.get(j);
                    holder.position = j;
                    items.add(holder);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Through ItemClickListener, this listener receives the Chart or ChartItemHolder of each
     * clicked row.
     */
    public void setListener(com.tencent.mv.view.module.chart.vm.ItemClickListener listener) {
        this.listener = listener;
    }
}
