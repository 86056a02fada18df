/*
 * Keeps one chart row's item view plus package-visible slots for its video and its child views.
 * The constructor only hands the view to RecyclerView.ViewHolder, so each slot stays null until
 * code elsewhere assigns it.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import GARNERIX.ChartVideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.widget.imageView.MVCoverImageView;

public class ChartDetailViewHolder extends RecyclerView.ViewHolder {
    ChartVideo video;

    TextView durationView;
    TextView rankView;
    TextView playCountView;
    MVCoverImageView coverView;
    TextView titleView;
    TextView artistView;
    View divider;


    public ChartDetailViewHolder(View v) {
        super(v);
    }
}
