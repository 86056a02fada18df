/*
 * Turns a Video message into display-ready fields. Null strings default to empty, the upload time
 * is formatted, the play count is shortened only from 10000 up, and the artist names are joined
 * into one string. The source object stays available in mJceVideo.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model;

import GARNERIX.EnumVideoGroupPanelInfoType;
import GARNERIX.Photo;
import GARNERIX.Video;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;

import java.io.Serializable;

/**
 * 协议数据的封装。
 */
public class VideoData implements Serializable {
    public String mTitle;
    public String mDesc;
    public String mOperateDesc;
    public long mVideoId;
    public Photo mCover;
    public String mUploadTime;//上传时间
    public String mUpdateTime;//更新时间
    public String mPlayCount;//格式化的播放次数
    public String mArtistDesc;//格式化的艺人名
    public int mVideoType;
    public Video mJceVideo;
    public int mIndex;

    public boolean mShouldShowUploadDateButNotPlayCount = false;

    public static VideoData create(Video jceVideo) {
        if (jceVideo == null) {
            return null;
        } else {
            VideoData videoData = new VideoData();
            videoData.mVideoId = jceVideo.videoId;
            videoData.mCover = jceVideo.cover;
            videoData.mTitle = jceVideo.title != null ? jceVideo.title : "";
            videoData.mDesc = jceVideo.desc != null ? jceVideo.desc : "";
            videoData.mOperateDesc = jceVideo.operateDesc != null ? jceVideo.operateDesc : "";
            videoData.mVideoType = jceVideo.videoType;

            // The update time is never filled here, and mIndex keeps its default of 0.
            videoData.mUpdateTime = "";
            videoData.mUploadTime = DateFormat.format(jceVideo.uploadTime);

            // True only when the video's panel info type equals the upload-time value of
            // EnumVideoGroupPanelInfoType.
            videoData.mShouldShowUploadDateButNotPlayCount =
                    jceVideo.panelInfoType == EnumVideoGroupPanelInfoType.VideoGroupPanelInfoUploadTime.value();

            // Counts below 10000 stay plain digits, so 9999 is shown as 9999. Counts of 10000 and
            // above go through FormatUtils.formatCount.
            if (jceVideo.playCount >= 10000) {
                videoData.mPlayCount = FormatUtils.formatCount(jceVideo.playCount);
            } else {
                videoData.mPlayCount = jceVideo.playCount + "";
            }

            videoData.mArtistDesc = ArtistNames.joinArtistNames(jceVideo.artistList);

            videoData.mJceVideo = jceVideo;
            return videoData;
        }
    }
}
