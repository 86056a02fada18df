/*
 * Holds the views of one single-video row, resolved by id once at inflation so RecommendAdapter
 * can fill them on every bind.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    final RecommendAdapter adapter;
    /**
     * Its max width is recomputed on each bind from the screen width minus the cover and date
     * widths and a 60 px margin.
     */
    public TextView artist;
    /**
     * Receives the video type before its cover photo is loaded.
     */
    public MVCoverImageView cover;
    public TextView date;
    public TextView desc;
    public TextView playCount;
    public TextView title;
    /**
     * Tip container: shown for an item flagged with tip type 1 and collapsed after a delay, set
     * GONE otherwise.
     */
    public View tipsArea;
    public TextView tipsText;

    public VideoViewHolder(RecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.cover = (MVCoverImageView) itemView.findViewById(ViewIds.cover);
        this.title = (TextView) itemView.findViewById(ViewIds.title);
        this.desc = (TextView) itemView.findViewById(ViewIds.desc);
        this.artist = (TextView) itemView.findViewById(ViewIds.artist);
        this.date = (TextView) itemView.findViewById(ViewIds.date);
        this.playCount = (TextView) itemView.findViewById(ViewIds.playNum);
        this.tipsArea = itemView.findViewById(ViewIds.recommend_tips_area);
        this.tipsText = (TextView) itemView.findViewById(ViewIds.recommend_tips_text);
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }
}
