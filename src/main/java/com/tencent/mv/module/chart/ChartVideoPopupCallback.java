package com.tencent.mv.module.chart;

import GARNERIX.ChartVideo;

import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.popup_window.StarSelectListener;

import java.util.HashMap;

/**
 * Callback for the star popup that holds the video and list position of the item that opened it.
 */
class ChartVideoPopupCallback implements StarSelectListener {
    final ChartFragment fragment;
    final ChartVideo video;
    final int position;

    ChartVideoPopupCallback(ChartFragment fragment, ChartVideo video, int position) {
        this.fragment = fragment;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onStarSelected(int count, int[] starTypes) {
        HashMap<Integer, String> extraKv = ReportUtils.buildClickFields("407", "128", "", null);
        // The video is played with the chosen star count. Only if playVideo returns true does the
        // view model record the range and report exposure for that position.
        if (DetailProxy.getInstance().playVideo(video.video, count, extraKv)) {
            fragment.chartViewModel.setRange(position, count);
            fragment.chartViewModel.reportExposure(position, count);
        }
    }
}
