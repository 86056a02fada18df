/*
 * Receives the parsed home-page feed from the JSON loader and writes it into the test activity's
 * HomePageView. The more-data flag ends the refresh, and the banner is put ahead of the groups
 * before the list is handed to the view. A last step shows either the blank tip or hides the blank
 * view, depending on what the view holds.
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
class HomePageDataCallback extends JsonCallback<ExploreFeedData> {
    /** Activity */
    final TestHomePageActivity activity;

    /**
     * The type goes to JsonCallback as the parse target; the activity supplies viewModel.
     */
    HomePageDataCallback(TestHomePageActivity activity, Type type) {
        super(type);
        this.activity = activity;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * feedData may be null; the blank-state step still runs, based on the groups already in
     * viewModel.
     */
    @Override
    protected void onResult(ExploreFeedData feedData) {
        if (feedData != null) {
            // 判断是否有更多
            if (feedData.mCommonInfo != null) {
                // Any positive hasMore counts as more data; zero or negative passes false.
                boolean have = feedData.mCommonInfo.hasMore > 0;
                activity.viewModel.setRefreshFinished(have);
            }

            if (feedData.mVideoGroupList != null) {
                // 添加Banner到videoGroupList的头顶
                if (feedData.mBannerData != null) {
                    // Index 0 makes the banner the first group; the parsed list is changed in
                    // place.
                    feedData.mVideoGroupList.add(0, feedData.mBannerData);
                }

                activity.viewModel.setVideoGroups(feedData.mVideoGroupList);
            }
        }

        // 显示空态
        if (activity.viewModel.hasVideoGroups()) {
            activity.viewModel
                    .showBlankTip(1,
                                  activity.getString(StringResources.backend_error_text),
                                  "");
        } else {
            activity.viewModel.hideBlankView();
        }
    }
}
