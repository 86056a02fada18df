/*
 * Click handler for the loading test screen's first button. It alternates the LoadingDrawable's
 * colour between Color.BLUE and the logo colour resource, and keeps the current choice in the
 * activity's colorToggled flag so the choice carries over between clicks.
 */
package com.tencent.mv.view.module.maintab.test;

import android.graphics.Color;
import android.view.View;

import com.tencent.mv.view.ColorResources;
import com.tencent.mv.widget.blankView.LoadingDrawable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadingColorListener implements View.OnClickListener
{
    final TestLoadingActivity activity;
    final LoadingDrawable blankView;

    LoadingColorListener(TestLoadingActivity activity, LoadingDrawable blankView)
    {
        this.activity = activity;
        this.blankView = blankView;
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        // colorToggled starts true in TestLoadingActivity, so the first click applies blue, the
        // second the resource colour, and they alternate after that.
        if (activity.colorToggled)
        {
            blankView.setColor(Color.BLUE);
        }
        else
        {
            blankView.setColorRes(ColorResources.logo);
        }

        activity.colorToggled = !activity.colorToggled;
    }
}
