/*
 * Click handler shared by several test buttons. It maps the clicked button's id to a layer type,
 * builds a hollow guide layer for that type, highlights the clicked button and shows the layer.
 */
package com.tencent.mv.view.module.guidelayer.test;

import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.guidelayer.popup.GuideLayerFactory;
import com.tencent.mv.view.module.guidelayer.popup.HollowGuideLayer;

/**
 * 点击了测试Activity中的任意一个指引按钮之后，在上面出现一个{@link HollowGuideLayer}。
 */
class PopButtonClickListener implements View.OnClickListener
{
    final TestGuideLayerActivity activity;

    PopButtonClickListener(TestGuideLayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // An id not matched below keeps -1, which is passed to the factory unchanged.
        int type = -1;
        if (id == ViewIds.mButton1)
        {
            type = 0;
        }
        else if (id == ViewIds.mButton2)
        {
            type = 1;
        }
        else if (id == ViewIds.mButton3)
        {
            type = 2;
        }
        else if (id == ViewIds.mButton5)
        {
            // Button 5 maps to type 4 and button 6 to type 3, so the button numbers and the types
            // are not in the same order.
            type = 4;
        }
        else if (id == ViewIds.mButton6)
        {
            type = 3;
        }
        else if (id == ViewIds.mButton7)
        {
            type = 5;
        }
        HollowGuideLayer layer = GuideLayerFactory.createHollowLayer(activity, type);
        layer.setHighlightView(v);
        layer.show();
    }
}
