/*
 * Backs the recommended-feed list: it keeps one RecommendData per Feed, picks a video or video-set
 * row layout from each feed's type, and fills the row views on bind. Feeds enter through
 * prependFeeds, appendFeeds or appendFeedsWithTips, which end with notifyDataSetChanged. An item
 * flagged with tip type 1 shows its tip on its first bind, then the flag is cleared and
 * collapseView posts a delayed height animation (CollapseRunnable, CoverHeightListener,
 * CollapseEndListener) that shrinks and hides the tip. Row clicks go through VideoClickListener or
 * VideoSetClickListener to the registered item click listener, and each bound feed is also
 * reported to the feed callback.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import GARNERIX.Feed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.VideoDataUtil;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.module.recommend.vm.FeedClickRegistrar;
import com.tencent.mv.view.module.recommend.vm.OnFeedItemClickListener;
import com.tencent.mv.view.module.recommend.vm.SelectionCallback;
import com.tencent.mv.view.module.recommend.vm.impl.RecommendData;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * 推荐feed列表Adapter实现
 */
public class RecommendAdapter extends LoadMoreAdapter implements FeedClickRegistrar {

    private static final String TAG = RecommendAdapter.class.getSimpleName();
    /**
     * Used to read string resources while binding video-set rows.
     */
    Context context;
    /**
     * Positions in this list are adapter positions; getItemCount and getItemViewType read it
     * directly, and getData hands out this same instance.
     */
    private ArrayList<RecommendData> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Null until setItemClickListener is called; rows bound while it is null get no click
     * listener.
     */
    OnFeedItemClickListener itemClickListener = null;
    /**
     * Passed to each cover's loadPhoto on bind; the setter sends no notification, so a change
     * reaches only rows bound afterwards.
     */
    private boolean showCovers = false;
    /**
     * Receives the feed of each bound row, once per bind, including repeated binds of the same
     * position.
     */
    private SelectionCallback<Feed> feedCallback;

    public RecommendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * Builds but does not start an int animator from startHeight to endHeight whose frames
     * CoverHeightListener applies to the view's height; callers add duration, interpolator and end
     * listener.
     */
    ValueAnimator createHeightAnimator(final View view, int startHeight, final int endHeight) {
        ValueAnimator coverSizeAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        coverSizeAnimator.addUpdateListener(new CoverHeightListener(this, view));
        return coverSizeAnimator;
    }

    public void collapseView(View view) {
        // The Handler uses the calling thread's looper, the main thread when called from
        // onBindViewHolder; after 2000 ms CollapseRunnable animates the view to height 0 over 500
        // ms and then sets it GONE.
        new Handler().postDelayed(new CollapseRunnable(this, view), 2000);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 0 is a single video and 1 a video set, the values getItemViewType takes from
        // feed.type; any other type yields a null holder.
        switch (viewType) {
            case 0: // 视频
                viewHolder = new VideoViewHolder(this, inflater.inflate(LayoutIds.mv_recommend_mv_item_video, parent, false));
                break;
            case 1: // 视频集
                viewHolder = new VideoSetViewHolder(this, inflater.inflate(LayoutIds.mv_recommend_mv_item_videoset, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case 0: // 视频
                Feed videoFeed = dataList.get(position).feed;
                // A holder of the other class leaves the row untouched.
                if (videoFeed != null && holder instanceof VideoViewHolder) {
                    VideoViewHolder videoholder = (VideoViewHolder) holder;
                    if (videoFeed.video != null) {
                        if (videoFeed.video.cover != null) {
                            // 视频封面加载
                            videoholder.cover.setVideoType(videoFeed.video.videoType);
                            videoholder.cover.loadPhoto(videoFeed.video.cover, showCovers);
                        }
                        videoholder.title.setText(videoFeed.video.title);
                        videoholder.desc.setText(VideoDataUtil.getDescription(videoFeed.video));
                        videoholder.date.setText(DateFormat.format(videoFeed.video.uploadTime));
                        // Limits the artist text to the screen width left after the cover, the
                        // date and 60 px, e.g. 1080 - 400 - 200 - 60 = 420; before the row is
                        // first laid out both widths are 0, giving screen width minus 60.
                        int maxWidth = ScreenUtils.getScreenWidth() - videoholder.cover.getWidth() - videoholder.date.getWidth() - 60;
                        videoholder.artist.setMaxWidth(maxWidth);
                        videoholder.artist.setText(ArtistNames.joinArtistNames(videoFeed.video.artistList));
                        videoholder.playCount.setText(FormatUtils.formatCount(videoFeed.video.playCount));
                    }
                    if (null != videoholder.itemView) {
                        if (itemClickListener != null) {
                            // A new listener capturing this feed replaces the one from the row's
                            // previous item on each bind.
                            videoholder.itemView.setOnClickListener(new VideoClickListener(this, videoFeed));
                        }
                    }
                    if (feedCallback != null) {
                        feedCallback.onValue(videoFeed);
                    }
                    // Clearing the flag before showing the tip means it appears only on this
                    // item's first bind; any later bind of the same position takes the else branch
                    // and hides the area.
                    if (dataList.get(position).tipstype == 1) { //需要展示Tips
                        dataList.get(position).tipstype = 0;
                        QZoneLog.debug(TAG, "video need tips:" + dataList.get(position).msg);
                        videoholder.tipsText.setText(dataList.get(position).msg);
                        videoholder.tipsArea.setVisibility(View.VISIBLE);
                        collapseView(videoholder.tipsArea);
                    } else {
                        videoholder.tipsArea.setVisibility(View.GONE);
                    }
                }
                break;
            case 1: // 视频集
                Feed videosetFeed = dataList.get(position).feed;
                if (videosetFeed != null && holder instanceof VideoSetViewHolder) {
                    VideoSetViewHolder videoSetHolder = (VideoSetViewHolder) holder;
                    if (videosetFeed.videoSet != null) {
                        if (videosetFeed.videoSet.cover != null) {
                            videoSetHolder.cover.loadPhoto(videosetFeed.videoSet.cover, showCovers);
                        }
                        videoSetHolder.title.setText(videosetFeed.videoSet.title);
                        videoSetHolder.desc.setText(videosetFeed.videoSet.desc);
                        // The resource string serves as a String.format pattern filled with the
                        // video count.
                        String str = context.getResources().getString(StringResources.recommend_collection_videocount);
                        videoSetHolder.videoCount.setText(String.format(str, videosetFeed.videoSet.videoCount));
                        videoSetHolder.playCount.setText(FormatUtils.formatCount((long) videosetFeed.videoSet.playCount));
                    }
                    if (null != videoSetHolder.itemView) {
                        if (itemClickListener != null) {
                            videoSetHolder.itemView.setOnClickListener(new VideoSetClickListener(this, videosetFeed));
                        }
                    }
                    if (feedCallback != null) {
                        feedCallback.onValue(videosetFeed);
                    }
                    // Unlike the video branch, a video-set tip also needs a non-empty msg; when
                    // msg is missing the flag stays 1 and the area is hidden.
                    if (dataList.get(position).tipstype == 1 && dataList.get(position).msg != null && dataList.get(position).msg.length() != 0) { //需要展示Tips
                        dataList.get(position).tipstype = 0;
                        QZoneLog.debug(TAG, "videoset need tips:" + dataList.get(position).msg);
                        videoSetHolder.tipsText.setText(dataList.get(position).msg);
                        videoSetHolder.tipsArea.setVisibility(View.VISIBLE);
                        collapseView(videoSetHolder.tipsArea);
                    } else {
                        videoSetHolder.tipsArea.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setItemClickListener(OnFeedItemClickListener clickListener) {
        // Rows bound while no listener was set stay without click handling until rebound; rows
        // already wired read this new listener at click time.
        this.itemClickListener = clickListener;
    }

    /**
     * 清除所有feed数据
     */
    public void clearFeeds() {
        if (dataList != null) {
            // The list is emptied without sending a change notification.
            QZoneLog.debug(TAG, "clearFeeds clear all data size:" + dataList.size());
            dataList.clear();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored feed's type for an in-range position and -1 otherwise, which both
        // switch statements treat as an unknown type.
        int count = getItemCount();
        if (count > 0 && position < count && position >= 0) {
            return dataList.get(position).feed.type;
        }
        return -1;
    }

    /**
     * 刷新播放列表，新数据插放最前面
     *
     * @param feedList 新获取的列表
     */
    public void prependFeeds(ArrayList<Feed> feedList) {
        if (feedList == null || feedList.isEmpty()) {
            return;
        }
        QZoneLog.debug(TAG, "addTopDatas feeds size:" + feedList.size());
        // Walks the batch from the end and inserts each at index 0, so it keeps its order ahead of
        // the old items: [A, B, C] goes in as C, then B, then A, leaving A, B, C, old items.
        int size = feedList.size() - 1;
        while (size >= 0) {
            dataList.add(0, new RecommendData(feedList.get(size)));
            size--;
        }
        // A whole-list refresh rather than a range insert, so every visible row rebinds.
        notifyDataSetChanged();
    }

    /**
     * 新数据在底部加载
     *
     * @param feedList 新获取的列表
     */
    public void appendFeeds(ArrayList<Feed> feedList) {
        int size = dataList.size();
        // Null or empty input returns before any notification.
        if (feedList == null || feedList.isEmpty()) {
            return;
        }
        QZoneLog.debug(TAG, "addDatas feed size:" + feedList.size());
        int i = 0;
        while (i < feedList.size()) {
            // Uses the one-argument RecommendData, not the tipped form used by
            // appendFeedsWithTips.
            dataList.add(new RecommendData(feedList.get(i)));
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * 新数据在底部加载，第一条可带Tips
     *
     * @param feedList 新获取的列表
     */
    public void appendFeedsWithTips(ArrayList<Feed> feedList, boolean refresh, String msg) {
        int size = dataList.size();
        if (feedList == null || feedList.isEmpty()) {
            return;
        }
        QZoneLog.debug(TAG, "addDatas with tips feed size:" + feedList.size());
        int i = 0;
        while (i < feedList.size()) {
            // Only the first feed of a refresh batch gets tip type 1 and msg; with refresh false
            // this behaves like appendFeeds.
            if (i == 0 && refresh) { //第一条数据带上Tips
                dataList.add(new RecommendData(feedList.get(i), 1, msg));
            } else {
                dataList.add(new RecommendData(feedList.get(i)));
            }
            i++;
        }
        notifyDataSetChanged();
    }

    public ArrayList<RecommendData> getData() {
        // Returns the backing list itself, so changes made through it reach the adapter without a
        // notification.
        return dataList;
    }

    /**
     * 设置是否需要加载图片
     *
     * @param showCovers 是否加载图片
     */
    public void setShowCovers(boolean showCovers) {
        this.showCovers = showCovers;
    }

    public void setFeedCallback(SelectionCallback<Feed> callback) {
        // Pass null to stop bind-time reporting.
        this.feedCallback = callback;
    }

}
