/*
 * Adapter for a flat list of recommended videos with a single row type. Each bound row carries its
 * Video as the view tag. The adapter is also the row click listener: it reads that tag and reports
 * the click to RecommendedMVListener, dropping clicks while no listener is set.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecommendedMVAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The adapter owns this copy, which setVideos refills.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private RecommendedMVListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendedMVViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is a wrap-content RecommendedMVItemView.
        RecommendedMVItemView mvItemView = new RecommendedMVItemView(parent.getContext());
        mvItemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mvItemView.setOnClickListener(this);
        return new RecommendedMVViewHolder(this, mvItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecommendedMVViewHolder) holder, position);
    }

    public void bindHolder(RecommendedMVViewHolder holder, int position) {
        RecommendedMVItemView mvItemView = (RecommendedMVItemView) holder.itemView;
        mvItemView.setData(videos.get(position));
        // onClick hands this tag to the listener, so it is refreshed on every bind as holders get
        // reused for other positions.
        holder.itemView.setTag(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setVideos(List<Video> videos) {
        this.videos.clear();
        // Passing null simply leaves the list empty.
        if (videos != null) {
            this.videos.addAll(videos);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onRecommendedMVClick((Video) view.getTag());
        }
    }

    public void setListener(RecommendedMVListener listener) {
        this.listener = listener;
    }
}
