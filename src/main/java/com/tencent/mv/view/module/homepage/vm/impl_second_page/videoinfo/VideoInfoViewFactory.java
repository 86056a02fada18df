/*
 * Static helpers that each build a new VideoInfoView or VideoSetInfoView. Both view pools use them
 * to prefill and to cover an empty pool.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import android.content.Context;

public class VideoInfoViewFactory {

    public static VideoInfoView createVideoInfoView(Context context) {
        return new VideoInfoView(context);
    }

    public static VideoSetInfoView createVideoSetInfoView(Context context) {
        return new VideoSetInfoView(context);
    }
}
