/*
 * Converts a VideoSet into a serializable holder of display strings. Unlike the other models,
 * create never returns null; for null input it leaves every field at its default.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model;

import GARNERIX.Photo;
import GARNERIX.VideoSet;

import java.io.Serializable;

public class VideoSetData implements Serializable {
    public String videoSetId;
    public Photo cover;
    public String title;
    public String desc;
    public String videoCount;
    public String playCount;
    public byte hasLiked;

    public static VideoSetData create(VideoSet jceVideoSet) {
        VideoSetData videoSetData = new VideoSetData();

        if (jceVideoSet != null) {
            videoSetData.videoSetId = jceVideoSet.videoSetId;
            videoSetData.cover = jceVideoSet.cover;
            videoSetData.title = jceVideoSet.title != null ? jceVideoSet.title : "";
            videoSetData.desc = jceVideoSet.desc != null ? jceVideoSet.desc : "";
            videoSetData.videoCount = String.valueOf(jceVideoSet.videoCount);
            // The play count gets the suffix 个 while videoCount stays plain digits, so a playCount
            // of 12 becomes 12个.
            videoSetData.playCount = String.valueOf(jceVideoSet.playCount + "个");

            videoSetData.hasLiked = jceVideoSet.hasLiked;
        }

        return videoSetData;

    }

}
