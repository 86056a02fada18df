/*
 * Applies the spotlight background to a view when run. Posting it to the view delays the call past
 * onCreate, where the view's size is still zero.
 */
package com.tencent.mv.view.widget.spotlightbackground;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SpotlightPostRunnable
    implements Runnable
{
    final TestSpotlightBackgroundActivity activity;
    final View view;

    SpotlightPostRunnable(TestSpotlightBackgroundActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        activity.setSpotlightBackground(view);
    }
}
