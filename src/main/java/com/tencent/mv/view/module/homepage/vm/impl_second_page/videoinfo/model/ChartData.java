/*
 * Converts a Chart message into a serializable model. It copies the title, id, cover and icon and
 * keeps the source object. It then builds one numbered display line for each non-null video in the
 * chart's video list.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model;

import GARNERIX.Chart;
import GARNERIX.Photo;
import GARNERIX.Video;

import android.text.TextUtils;

import com.tencent.mv.artist.ArtistNames;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 协议数据的封装。
 */
public class ChartData implements Serializable {
    public Photo cover;
    public Photo icon;
    public String mTitle;
    public ArrayList<String> mMvDescList;
    public Chart mJceData;
    public String mChartId;

    public static ChartData create(Chart jceData) {
        if (jceData == null) {
            return null;
        } else {
            ChartData chartData = new ChartData();
            chartData.mJceData = jceData;
            // A null title becomes empty; the id, cover and icon are copied as is.
            chartData.mTitle = jceData.title != null ? jceData.title : "";
            chartData.mChartId = jceData.chartId;
            chartData.cover = jceData.cover;
            chartData.icon = jceData.icon;

            // Without a source list, mMvDescList stays null.
            if (jceData.mvList != null) {
                chartData.mMvDescList = new ArrayList<String>();
                for (int i = 0; i < jceData.mvList.size(); i++) {
                    Video video = jceData.mvList.get(i);
                    if (video != null) {
                        String artistNames = ArtistNames.joinArtistNames(video.artistList);
                        String string;
                        if (TextUtils.isEmpty(artistNames)) {
                            // Numbers come from the list index plus one, not from how many lines
                            // were added, so entries A, null, B give lines starting with 1 and 3.
                            // A video titled X with artists joined as Y gives 1 X-Y, or 1 X when
                            // no artist names are joined.
                            string = String.format("%d %s", i + 1, video.title);
                            chartData.mMvDescList.add(string);
                        } else {
                            string = String.format("%d %s-%s", i + 1, video.title, artistNames);
                            chartData.mMvDescList.add(string);
                        }
                    }
                }
            }

            return chartData;
        }
    }
}
