/*
 * Holds one pooled item view for VideoAdapter and keeps a reference to the adapter that created
 * it.
 */
package com.tencent.mv.view.module.videolist.tab.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoViewHolder extends RecyclerView.ViewHolder {

	final VideoAdapter adapter;

	public VideoViewHolder(VideoAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}
}
