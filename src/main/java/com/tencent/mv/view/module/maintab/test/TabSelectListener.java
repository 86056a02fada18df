/*
 * Tab change listener for the test main tab screen whose onIndexChanged is empty, so selecting a
 * tab does nothing extra here.
 */
package com.tencent.mv.view.module.maintab.test;

import com.tencent.mv.view.module.maintab.view.OnTabChangeListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TabSelectListener implements OnTabChangeListener
{
    final TestMainTabActivity activity;

    TabSelectListener(TestMainTabActivity activity)
    {
        this.activity = activity;
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onIndexChanged(int is)
    {

    }
}
