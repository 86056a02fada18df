/*
 * Plain data holder that groups a chart, a list of videos, one selected video and an int position.
 */
package com.tencent.mv.view.module.chart.model;

import GARNERIX.Chart;
import GARNERIX.Video;

import java.util.ArrayList;

public class ChartItemHolder {
    public ArrayList<Video> videos;
    public Video video;
    public int position;
    public Chart chart;
}
