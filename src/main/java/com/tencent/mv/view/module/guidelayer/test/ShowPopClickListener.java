/*
 * On click, builds a guide layer from the factory, gives it a dismiss callback that shows a toast,
 * and shows it.
 */
package com.tencent.mv.view.module.guidelayer.test;

import android.view.View;

import com.tencent.mv.view.module.guidelayer.popup.GuideLayer;
import com.tencent.mv.view.module.guidelayer.popup.GuideLayerFactory;

/**
 * 使用{@link GuideLayerFactory}创建一个指引层，并展示出来。
 */
class ShowPopClickListener implements View.OnClickListener
{
    final TestGuideLayerActivity activity;

    ShowPopClickListener(TestGuideLayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        GuideLayer layer = GuideLayerFactory.createGuideLayer(activity);
        // The callback is set before show(). It holds this listener so it can reach the activity.
        layer.setDismissCallback(new DismissToastListener(this));
        layer.show();
    }
}
