/*
 * Click handler for the second button that swaps the LoadingDrawable's logo between two drawable
 * resources, with the activity's logoToggled flag recording which one comes next.
 */
package com.tencent.mv.view.module.maintab.test;

import android.view.View;

import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.widget.blankView.LoadingDrawable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadingLogoListener implements View.OnClickListener
{
    final TestLoadingActivity activity;
    final LoadingDrawable blankView;

    LoadingLogoListener(TestLoadingActivity activity, LoadingDrawable blankView)
    {
        this.activity = activity;
        this.blankView = blankView;
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        // logoToggled starts true, so the first click applies logo_m, the next ptr_logo, and so on
        // in turn.
        if (activity.logoToggled)
        {
            blankView.setLogoRes(DrawableIds.logo_m);
        }
        else
        {
            blankView.setLogoRes(DrawableIds.ptr_logo);
        }

        activity.logoToggled = !activity.logoToggled;
    }
}
