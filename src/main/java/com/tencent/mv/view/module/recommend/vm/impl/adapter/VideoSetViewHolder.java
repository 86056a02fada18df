/*
 * Holds the views of one video-set row, looked up by id once when the row is inflated, so
 * RecommendAdapter can fill them on each bind without repeated lookups.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class VideoSetViewHolder extends RecyclerView.ViewHolder {
    final RecommendAdapter adapter;
    public MVCoverImageView cover;
    public TextView desc;
    public TextView playCount;
    public TextView title;
    /**
     * Tip container: the adapter shows it for an item flagged with a non-empty tip, then collapses
     * it after a delay, and sets it GONE otherwise.
     */
    public View tipsArea;
    public TextView tipsText;
    /**
     * Receives the video count formatted into a string resource.
     */
    public TextView videoCount;

    public VideoSetViewHolder(RecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.cover = (MVCoverImageView) itemView.findViewById(ViewIds.cover);
        this.title = (TextView) itemView.findViewById(ViewIds.title);
        this.desc = (TextView) itemView.findViewById(ViewIds.desc);
        this.videoCount = (TextView) itemView.findViewById(ViewIds.videocount);
        this.playCount = (TextView) itemView.findViewById(ViewIds.playNum);
        this.tipsArea = itemView.findViewById(ViewIds.recommend_tips_area);
        this.tipsText = (TextView) itemView.findViewById(ViewIds.recommend_tips_text);
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

}
