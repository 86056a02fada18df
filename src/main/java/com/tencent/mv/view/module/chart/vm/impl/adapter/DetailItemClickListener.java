/*
 * Reports a click on a ChartDetailAdapter row to the adapter's ItemClickListener, if one is set.
 * The ChartItemHolder it sends carries the clicked video and a new list of every video in the
 * adapter, built at click time, so the list includes videos appended after the row was bound. The
 * type argument is getItemViewType for the position captured at bind time.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import GARNERIX.ChartVideo;
import GARNERIX.Video;

import android.view.View;

import com.tencent.mv.view.module.chart.model.ChartItemHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class DetailItemClickListener implements View.OnClickListener {
    final ChartDetailAdapter adapter;
    final ChartVideo video;
    final int position;

    DetailItemClickListener(ChartDetailAdapter adapter, ChartVideo video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            ChartItemHolder holder = new ChartItemHolder();
            holder.video = video.video;
            ArrayList<Video> videos = new ArrayList<>();
            for (int i = 0; i < adapter.videos.size(); i++) {
                videos.add(adapter.videos.get(i).video);
            }
            holder.videos = videos;
            adapter.listener.onItemClick(view, adapter.getItemViewType(position), holder);
        }
    }
}
