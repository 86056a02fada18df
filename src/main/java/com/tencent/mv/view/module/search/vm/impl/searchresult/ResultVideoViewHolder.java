/*
 * Caches the views of a video search row, which is view type 2. The adapter reads the first video
 * of a result into them and attaches row and more-button click listeners while binding. The holder
 * itself only resolves ids and keeps no data.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.imageView.MVCoverImageView;

public class ResultVideoViewHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter adapter;

    public MVCoverImageView cover;
    public TextView title;
    public TextView artist;
    public TextView playCount;
    public TextView moreText;
    public View moreButton;
    public View thirdLabel;

    public ResultVideoViewHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.cover = (MVCoverImageView) itemView.findViewById(ViewIds.mv_cover);
        this.title = (TextView) itemView.findViewById(ViewIds.title);
        // The artist line reuses the name id that artist rows use for their display name.
        this.artist = (TextView) itemView.findViewById(ViewIds.name);
        // The adapter shows this button only when a result holds more than one video, and hangs
        // the more-click listener on it.
        this.moreButton = itemView.findViewById(ViewIds.result_mv_more);
        this.playCount = (TextView) itemView.findViewById(ViewIds.playNum);
        this.moreText = (TextView) itemView.findViewById(ViewIds.result_mv_more_text);
        // Shown for any videoSource above 0 and gone otherwise.
        this.thirdLabel = itemView.findViewById(ViewIds.third_label);
    }
}
