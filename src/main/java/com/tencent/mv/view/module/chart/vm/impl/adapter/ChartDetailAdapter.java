/*
 * Shows one chart's videos as ranked rows and drives a fly animation and a rank tip on them.
 * setVideos or appendVideos fill the videos list. bindHolder fills each row with its 1-based rank,
 * its rank change, title, artists and either the score or the play count, and wires the row and
 * divider clicks. The ChartPresenter calls set the display mode, the listeners, the animation
 * range and a one-shot tip flag. DetailScrollListener writes the scrolling flag used for cover
 * loads, and DetailRecycleListener releases the covers of recycled rows.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import GARNERIX.ChartVideo;
import GARNERIX.Photo;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.chart.vm.ChartFilter;
import com.tencent.mv.view.module.chart.vm.ChartPresenter;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.mv.view.module.chart.vm.VideoClickListener;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.mv.widget.animation.FlyAnimationController;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public class ChartDetailAdapter extends LoadMoreAdapter implements ChartPresenter {
    List<ChartVideo> videos;
    RecyclerView recyclerView;
    /**
     * Written by DetailScrollListener and passed to each cover load in bindHolder.
     */
    boolean scrolling = false;
    /**
     * At most one fly animation is kept here; both bindHolder and setRange cancel the current one.
     */
    private FlyAnimationController animator;
    /**
     * Set by refresh and cleared by the next bind of position 0.
     */
    private boolean animating = false;
    private ChartFilter giftListener;
    VideoClickListener actionListener;
    private int riseIconRes = DrawableIds.charts_charts_icon_rise;
    private int flatIconRes = DrawableIds.charts_icon_flat;
    private int dropIconRes = DrawableIds.charts_icon_drop;
    /**
     * Chooses the play count over the score. createHolder reads it for the icon and bindHolder
     * reads it for the text.
     */
    private boolean showPlayCount = false;
    ItemClickListener listener;

    public ChartDetailAdapter(RecyclerView view) {
        recyclerView = view;
        recyclerView.addOnScrollListener(new DetailScrollListener(this));
        recyclerView.setRecyclerListener(new DetailRecycleListener(this));
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    void releaseHolder(ChartDetailViewHolder holder) {
        if (holder == null || holder.coverView == null) {
            return;
        }
        holder.coverView.onFinish();
    }

    /**
     * Only the flag changes here. Rows already inflated keep the icon chosen when they were
     * created.
     */
    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        showPlayCount = autoRefresh;
    }

    /**
     * The view type is ignored because every row uses the same layout.
     */
    public ChartDetailViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.charts_layout_detail_item, parent, false);
        ChartDetailViewHolder holder = new ChartDetailViewHolder(view);
        holder.coverView = (MVCoverImageView) view.findViewById(ViewIds.charts_mv_cover);
        holder.titleView = (TextView) view.findViewById(ViewIds.charts_mv_seq);
        holder.artistView = (TextView) view.findViewById(ViewIds.charts_mv_rise);
        holder.playCountView = (TextView) view.findViewById(ViewIds.charts_mv_name);
        holder.durationView = (TextView) view.findViewById(ViewIds.charts_mv_artist);
        holder.rankView = (TextView) view.findViewById(ViewIds.charts_mv_score);
        holder.divider = view.findViewById(ViewIds.charts_send_star);
        // The score icon is attached once per inflated row, and only when scores are shown.
        if (!showPlayCount) {
            holder.rankView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icon_score, 0, 0, 0);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChartDetailViewHolder) holder, position);
    }

    public void bindHolder(final ChartDetailViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Any running fly animation is cancelled on every bind, before the row is filled.
        if (animator != null) {
            animator.cancel();
        }
        final ChartVideo video =videos.get(position);

        holder.video = video;
        // setRange reads this tag back as a ChartDetailViewHolder from the row view.
        holder.itemView.setTag(holder);

        // Shows the rank as position + 1, so position 0 reads "1".
        holder.titleView.setText(String.format("%d", position + 1));
        // Rows past index 19, that is rank 21 and below, hide the change indicator but keep its
        // space.
        if (position > 19) {
            holder.artistView.setVisibility(View.INVISIBLE);
        } else {
            int icon = riseIconRes;
            // The sign picks the icon: 0 gives the flat icon with no text, a positive value the
            // rise icon, and a negative value the drop icon. The text is the magnitude, so -3
            // shows "3" beside the drop icon.
            int rank = video.riseRankInChart;
            if (rank == 0) {
                icon = flatIconRes;
            } else if (rank > 0) {
                icon = riseIconRes;
            } else {
                icon = dropIconRes;
            }
            holder.artistView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            String text;
            if (rank == 0) {
                text = "";
            } else {
                text = String.format("%d", rank < 0 ? -rank : rank);
            }
            holder.artistView.setText(text);
            holder.artistView.setVisibility(View.VISIBLE);
        }
        holder.playCountView.setText(video.video.title);
        // Only source 1 shows the third-party icon; every other value clears the drawable.
        if (video.video.videoSource != 1) {
            holder.playCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.playCountView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icon_third_party_small, 0, 0, 0);
        }

        holder.durationView.setText(ArtistNames.joinArtistNames(video.video.artistList));
        // In play-count mode the divider is hidden and the recent play count text replaces the
        // score. Otherwise the score is shown to two decimals; for example, 7.5 becomes "7.50分".
        if (showPlayCount) {
            holder.divider.setVisibility(View.INVISIBLE);
            holder.rankView.setText(video.video.recentlyPlayCountMessage);
        } else {
            holder.rankView.setText(String.format("%.2f分", video.video.score));
        }
        Photo photo = video.video.cover;
        holder.coverView.setVideoType(video.video.videoType);
        holder.coverView.loadPhoto(photo, scrolling);
        // Each bind creates fresh listeners that carry this row's video and position, replacing
        // the listeners from the row's previous use.
        holder.itemView.setOnClickListener(new DetailItemClickListener(this, video, position));
        holder.divider.setOnClickListener(new ChartItemClickListener(this, holder, position, video));
        // Only the first bind of position 0 after refresh posts the tip. The flag is cleared here
        // so later binds do not repeat it, and the post runs the task after this bind returns.
        if (animating && position == 0) {
            animating = false;
            holder.divider.post(new RankTipTask(holder.divider));
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * Replaces the content with the given list. The list is created only here, so appendVideos
     * must not run before it. charts must be non-null.
     */
    public void setVideos(List<ChartVideo> charts) {
        if (videos == null) {
            videos = new ArrayList<ChartVideo>();
        }
        videos.clear();
        addVideos(charts);
    }

    /**
     * Copies the given elements into videos and redraws the whole list.
     */
    private void addVideos(List<ChartVideo> charts) {
        videos.addAll(charts);
        notifyDataSetChanged();
    }

    public void appendVideos(List<ChartVideo> charts) {
        addVideos(charts);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItemClickListener(VideoClickListener listener) {
        actionListener = listener;
    }

    /**
     * Starts a fly animation on the row at adapter position first, from its divider to its cover;
     * last is passed to the controller as its first argument. If that row is not laid out, the
     * earlier animation is cancelled and no new one starts. The row view's tag must be its
     * ChartDetailViewHolder, which bindHolder ensures.
     */
    @Override
    public void setRange(int first, int last) {
        BitmapDrawable star = (BitmapDrawable) ContextCompat.getDrawable(recyclerView.getContext(), DrawableIds.icon_send_stars);
        if (animator != null) {
            animator.cancel();
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View view = manager.findViewByPosition(first);
        if (view != null) {
            ChartDetailViewHolder holder = (ChartDetailViewHolder) view.getTag();
            animator = new FlyAnimationController(last, star, (ViewGroup) view, null);
            animator.setPath(holder.divider, holder.coverView, true);
            animator.setSpeed(1.5f);
            animator.setSpawnRate(5.0f);
            animator.start();
        }
    }

    /**
     * Only arms the tip flag. The tip appears the next time position 0 is bound, for example after
     * setVideos.
     */
    @Override
    public void refresh() {
        animating = true;
    }

    @Override
    public void setFilter(ChartFilter filter) {
        giftListener = filter;
    }

    /**
     * Does nothing unless the row at oldPosition currently has a holder. Otherwise it adds
     * newPosition to that video's giftCount without rebinding the row.
     */
    @Override
    public void reportExposure(int oldPosition, int newPosition) {
        ChartDetailViewHolder holder = (ChartDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(oldPosition);
        if (holder == null) {
            return;
        }

        videos.get(oldPosition).video.giftCount += newPosition;
    }
}
