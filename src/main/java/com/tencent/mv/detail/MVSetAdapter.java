/*
 * Adapter for a video set screen. Position 0 is a header showing the set from the latest
 * GetVideoSetDetailRsp, and positions 1..n hold its videos, shifted by one. The id stored by
 * setSelectedVideo or setCurrentVideo decides which row is marked as playing, and every change
 * triggers a full refresh. Both row views send their clicks back to this adapter, which routes
 * them by view class or id to the MVSetListener and drops them while no listener is set.
 */
package com.tencent.mv.detail;

import GARNERIX.GetVideoSetDetailRsp;
import GARNERIX.Video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.resources.ResourceIds;

import java.util.ArrayList;

public class MVSetAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final int VIEW_TYPE_HEADER = 0; // draw header at very beginning of adapter
    private static final int VIEW_TYPE_ITEM = 1;

    private GetVideoSetDetailRsp detail;
    private ArrayList<Video> videos = new ArrayList<>();
    private Context context;
    private MVSetListener listener;
    /**
     * Compared with each video's id at bind time; it is 0 until a video is set.
     */
    private long currentVideoId;

    public MVSetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MVSetViewHolder createHolder(ViewGroup parent, int viewType) {
        View contentView = null;
        if (viewType == VIEW_TYPE_ITEM) {
            contentView = createItemView(parent);
        } else if (viewType == VIEW_TYPE_HEADER){
            contentView = createHeaderView(parent);
        }

        return new MVSetViewHolder(this, contentView);
    }

    private View createHeaderView(ViewGroup parent) {
        MVSetHeaderView headerView = new MVSetHeaderView(parent.getContext());
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setClickListener(this);
        return headerView;
    }

    private View createItemView(ViewGroup parent) {
        MVSetItemView itemView = new MVSetItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setClickListener(this);
        return itemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MVSetViewHolder) holder, position);
    }

    public void bindHolder(MVSetViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            MVSetItemView itemView = (MVSetItemView) holder.itemView;
            // The index is shifted by one for the header, so position 1 shows videos.get(0).
            itemView.setData(videos.get(position - 1));
            ((MVSetItemView) holder.itemView).setPlaying(videos.get(position -1).videoId == currentVideoId);
        } else if (viewType == VIEW_TYPE_HEADER) {
            MVSetHeaderView headerView = (MVSetHeaderView) holder.itemView;
            // Before setDetail has run, the header is left without data.
            if (detail != null) {
                headerView.setData(detail.videoSet);
            }
        }
    }

    @Override
    public int getItemCount() {
        // header and all videos
        return videos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * Both detail and its videoList must be non-null. The list is copied in, replacing the
     * previous videos.
     */
    public void setDetail(GetVideoSetDetailRsp detail) {
        this.detail = detail;
        videos.clear();
        this.videos.addAll(detail.videoList);

        // set data notify ui changed
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as setCurrentVideo: it stores the id and rebinds every row so the
     * playing mark moves to the new video.
     */
    public void setSelectedVideo(Video video) {
        currentVideoId = video.videoId;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by class first, so any click on an item view goes to onVideoSelected
        // with that view's tag. The id checks below handle the other views given this listener.
        if (view instanceof MVSetItemView) {
            if (listener != null) {
                listener.onVideoSelected((Video) view.getTag(), (MVSetItemView) view);
            }
        } else if(view.getId() == ResourceIds.mv_set_more) {
            // Set-level actions need detail for its videoSet, so they are ignored until setDetail
            // has run.
            if (listener != null && detail != null) {
                listener.onSetMoreClick(detail.videoSet, view);
            }
        } else if (view.getId() == ResourceIds.mv_set_like) {
            if (listener != null && detail != null) {
                listener.onSetLikeClick(detail.videoSet, view);
            }
        } else if (view.getId() == ResourceIds.set_item_more) {
            if (listener != null) {
                // The clicked view's tag must hold a Video for this cast to succeed.
                listener.onVideoMoreClick((Video) view.getTag(), view);
            }
        }
    }

    public void setListener(MVSetListener listener) {
        this.listener = listener;
    }

    public void setCurrentVideo(Video video) {
        this.currentVideoId = video.videoId;
        notifyDataSetChanged();
    }
}
