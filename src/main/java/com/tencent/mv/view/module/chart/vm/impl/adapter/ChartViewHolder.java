/*
 * Holds the views of one ChartAdapter row for both kinds of row: header rows fill only title, and
 * MV rows fill the other fields. Fields left unset stay null, which is why releaseHolder and
 * refreshVisibleCovers check cover for null.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ChartViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    MVCoverImageView cover;
    View infoContainer;
    ImageView seqIcon;
    TextView nameView;
    TextView artistView;
    TextView scoreView;
    public ChartViewHolder(View itemView) {
        super(itemView);
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
