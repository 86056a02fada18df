/*
 * Builds the explore-page model from a GetExplorerRsp. The banner list, login gift and solid
 * entrances each become a VideoGroupData tagged with its own type. Every group in the response's
 * group list is converted, in order, into mVideoGroupList. A null response yields null.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model;

import GARNERIX.CommonInfo;
import GARNERIX.GetExplorerRsp;
import GARNERIX.VideoGroup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 协议数据的封装。
 */
public class ExploreFeedData implements Serializable {
    public CommonInfo mCommonInfo;

    public VideoGroupData mBannerData;

    public VideoGroupData mLoginGiftData;

    public VideoGroupData mSolidEntraceListData;


    /**
     * 视频分组
     */
    public ArrayList<VideoGroupData> mVideoGroupList;

    public long mSeed;

    public static ExploreFeedData create(GetExplorerRsp rsp) {
        if (rsp == null) {
            return null;
        } else {
            ExploreFeedData data = new ExploreFeedData();
            data.mCommonInfo = rsp.commonInfo;

            data.mBannerData = VideoGroupData.create(rsp.bannerList);
            // Unlike the banner section, the login-gift and solid-entrance sections are always
            // created, even when the response field is null.
            data.mLoginGiftData = VideoGroupData.create(rsp.loginGift);
            data.mSolidEntraceListData = VideoGroupData.createFromExplorerSolidEntrance(rsp.solidEntraceList);

            data.mVideoGroupList = new ArrayList<VideoGroupData>();

            // VideoGroupData.create returns null for a null group, so this list can hold null
            // entries.
            for (VideoGroup videoGroup : rsp.groupList) {
                VideoGroupData videoGroupData = VideoGroupData.create(videoGroup);
                data.mVideoGroupList.add(videoGroupData);
            }

            data.mSeed = rsp.seed;

            return data;
        }
    }
}
