/*
 * Receives the parsed home-page feed from the JSON loader and writes it into the fragment's
 * HomePageView. The more-data flag ends the refresh, and the banner is put ahead of the video
 * groups before the list is handed to the view. A last step then shows either the blank tip or
 * hides the blank view, depending on what the view holds.
 */
package com.tencent.mv.view.module.homepage.test;

import com.tencent.mv.view.JsonCallback;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ExploreFeedData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

/**
 * 首页JSON数据加载结果回调
 */
class FragmentDataCallback extends JsonCallback<ExploreFeedData> {
    /** Fragment */
    final HomePageFragment fragment;

    /**
     * The type goes to JsonCallback as the target for parsing; the fragment supplies the view that
     * onResult updates.
     */
    FragmentDataCallback(HomePageFragment fragment, Type type) {
        super(type);
        this.fragment = fragment;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * feedData may be null; the blank-state step at the end still runs and relies on what the view
     * already holds.
     */
    @Override
    protected void onResult(ExploreFeedData feedData) {
        if (feedData != null) {
            // 判断是否有更多
            if (feedData.mCommonInfo != null) {
                // Any positive hasMore counts as more data; zero or a negative value passes false.
                boolean have = feedData.mCommonInfo.hasMore > 0;
                fragment.view.setRefreshFinished(have);
            }

            if (feedData.mVideoGroupList != null) {
                // 添加Banner到videoGroupList的头顶
                if (feedData.mBannerData != null) {
                    // Index 0 makes the banner the first group; this changes the parsed list in
                    // place.
                    feedData.mVideoGroupList.add(0, feedData.mBannerData);
                }

                fragment.view.setVideoGroups(feedData.mVideoGroupList);
            }
        }

        // 显示空态
        if (fragment.view.hasVideoGroups()) {
            fragment.view
                    .showBlankTip(1,
                                  fragment.getContext()
                                          .getString(StringResources.backend_error_text),
                                  "");
        } else {
            fragment.view.hideBlankView();
        }
    }
}
