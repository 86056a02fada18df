/*
 * Visibility listener that the test activity registers on the float layer presenter. It shows a
 * short toast whenever the presenter reports an item shown or hidden.
 */
package com.tencent.mv.view.module.recommend.test;

import android.widget.Toast;

import com.tencent.mv.view.module.recommend.vm.ItemVisibilityListener;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReportSwipeListener implements ItemVisibilityListener {
    final TestRecommendFloatLayerActivity activity;

    ReportSwipeListener(TestRecommendFloatLayerActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemShown(RecommendItem item, int position) {
        // Shown and hidden events each use their own fixed label followed by the item position, so
        // the two can be told apart on screen.
        Toast.makeText(activity.getApplicationContext(), "上报 下滑 " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemHidden(RecommendItem item, int position) {
        Toast.makeText(activity.getApplicationContext(), "上报 上滑 " + position, Toast.LENGTH_SHORT).show();
    }
}
