/*
 * Holds the views of one album row in a RecyclerView. The constructor only passes the row to the
 * superclass, so every field here starts null, or 0 for position, until other code assigns it.
 */
package com.tencent.mv.module.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.widget.imageView.MVCoverImageView;

/**
 * 专辑 Holder
 */
public class AlbumViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the superclass itemView and is not set by the constructor.
     */
    public View itemView;
    public View albumLayout;
    public MVCoverImageView cover;
    public TextView title;
    public TextView desc;
    public TextView mvNum;
    public TextView playNum;
    public TextView delete;
    public ImageView selectIcon;
    public View numLayout;
    public View moreBtn;
    public int position;

    public AlbumViewHolder(View view) {
        super(view);
    }
}
