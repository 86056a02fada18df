/*
 * Serializable model for one section of the explore page, tagged in mType with one of the
 * VIDEO_GROUP_TYPE values. Separate factories build the banner, login-gift and solid-entrance
 * sections. create(VideoGroup) maps the server group type through changeType and converts only the
 * list that matches the result: videos into VideoData, charts into ChartData. Video sets, tags and
 * the operator fields are copied from the server group for every type.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model;

import GARNERIX.Banner;
import GARNERIX.Chart;
import GARNERIX.ExplorerSolidEntrance;
import GARNERIX.LoginGift;
import GARNERIX.Tag;
import GARNERIX.Video;
import GARNERIX.VideoGroup;
import GARNERIX.VideoSet;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 协议数据的封装。
 */
public class VideoGroupData implements Serializable {
    /**
     * Section tags for mType. changeType yields 0, 2, 3 or 4, while the banner, login-gift and
     * solid-entrance factories set 1, 6 and 7.
     */
    public static int VIDEO_GROUP_TYPE_OTHER = 0;
    public static int VIDEO_GROUP_TYPE_HEADER = 1;
    public static int VIDEO_GROUP_TYPE_VIDEO = 2;
    public static int VIDEO_GROUP_TYPE_VIDEO_SET = 3;
    public static int VIDEO_GROUP_TYPE_CHART = 4;

    public static int VIDEO_GROUP_TYPE_BOTTOM = 5;

    public static int VIDEO_GROUP_TYPE_LOGIN_GIFT = 6;

    public static int VIDEO_GROUP_TYPE_SOLID_ENTRACE_LIST_DATA = 7;

    public int mGroupId;
    public String mTitle;
    public String mSubTitle;
    public int mType;

    public byte mIsOperate; // 是否是运营人员添加
    public byte mCanChangeGroup; //是否可编辑
    public String mOperateDesc; //推荐语

    public ArrayList<Banner> mBannerList;
    public ArrayList<Tag> mTagList;

    //视频列表
    public ArrayList<VideoData> mVideoList = null;

    //视频专辑列表
    public ArrayList<VideoSet> mVideoSetList;

    //榜单列表
    public ArrayList<ChartData> mChartList;

    //登录礼包数据
    public LoginGift mLoginGift;

    public ArrayList<ExplorerSolidEntrance> mExplorerSolidEntranceList;


    /**
     * Maps the server group type to a section tag: 0 becomes video (2), 1 becomes video set (3)
     * and 2 becomes chart (4). Any other value becomes other (0), so a group of type 7 gets
     * VIDEO_GROUP_TYPE_OTHER.
     */
    private static int changeType(int type) {
        int result = VIDEO_GROUP_TYPE_OTHER;
        switch (type) {
            case 0:
                result = VIDEO_GROUP_TYPE_VIDEO;
                break;
            case 1:
                result = VIDEO_GROUP_TYPE_VIDEO_SET;
                break;
            case 2:
                result = VIDEO_GROUP_TYPE_CHART;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns null only for a null list; an empty banner list still yields a header section.
     */
    public static VideoGroupData create(ArrayList<Banner> bannerList) {
        if (bannerList == null) {
            return null;
        } else {
            VideoGroupData videoGroupData = new VideoGroupData();
            if (bannerList != null) {
                videoGroupData.mType = VIDEO_GROUP_TYPE_HEADER;
                videoGroupData.mBannerList = bannerList;
            }
            return videoGroupData;
        }
    }

    /**
     * There is no null check here: a null gift still produces a login-gift section, with
     * mLoginGift set to null.
     */
    public static VideoGroupData create(LoginGift loginGift) {
        VideoGroupData videoGroupData = new VideoGroupData();
        videoGroupData.mType = VIDEO_GROUP_TYPE_LOGIN_GIFT;
        videoGroupData.mLoginGift = loginGift;
        return videoGroupData;
    }

    /**
     * Likewise builds a solid-entrance section even when the list is null.
     */
    public static VideoGroupData createFromExplorerSolidEntrance(ArrayList<ExplorerSolidEntrance> explorerSolidEntrances) {
        VideoGroupData videoGroupData = new VideoGroupData();
        videoGroupData.mType = VIDEO_GROUP_TYPE_SOLID_ENTRACE_LIST_DATA;
        videoGroupData.mExplorerSolidEntranceList = explorerSolidEntrances;
        return videoGroupData;
    }

    public static VideoGroupData create(VideoGroup videoGroup) {
        if (videoGroup == null) {

            return null;
        } else {
            VideoGroupData videoGroupData = new VideoGroupData();

            if (videoGroup != null) {
                videoGroupData.mGroupId = videoGroup.groupId;
                videoGroupData.mTitle = videoGroup.title;
                videoGroupData.mSubTitle = videoGroup.moreGuideText;
                videoGroupData.mType = changeType(videoGroup.type);

                // mVideoList is non-null only for video sections, and mChartList only for chart
                // sections. Each is empty when the server list is missing, and a null item in the
                // server list becomes a null entry.
                if (videoGroupData.mType == VIDEO_GROUP_TYPE_VIDEO) {
                    videoGroupData.mVideoList = new ArrayList<VideoData>();
                    if (videoGroup.videoList != null) {
                        for (Video video : videoGroup.videoList) {
                            VideoData videoData = VideoData.create(video);
                            videoGroupData.mVideoList.add(videoData);
                        }
                    }

                } else if (videoGroupData.mType == VIDEO_GROUP_TYPE_CHART) {
                    videoGroupData.mChartList = new ArrayList<ChartData>();
                    if (videoGroup.chartList != null) {
                        for (Chart chart : videoGroup.chartList) {
                            ChartData chartData = ChartData.create(chart);
                            videoGroupData.mChartList.add(chartData);
                        }
                    }
                }

                // These fields are copied whatever the type, so for example a chart section can
                // still carry a video-set list.
                videoGroupData.mVideoSetList = videoGroup.videoSetList;
                videoGroupData.mTagList = videoGroup.tagList;
                videoGroupData.mOperateDesc = videoGroup.operateDesc;
                videoGroupData.mIsOperate = videoGroup.isOperate;
                videoGroupData.mCanChangeGroup = videoGroup.canChangeGroup;
            } else {
                videoGroupData.mType = VIDEO_GROUP_TYPE_BOTTOM;
            }

            return videoGroupData;
        }
    }
}
