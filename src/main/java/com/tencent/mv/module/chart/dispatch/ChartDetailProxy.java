/*
 * Routes chart-detail entry through the main-tab proxy. handleArguments asks the shared
 * TabLauncher to open the tab keyed by ChartFragment's class name, passing the Bundle on
 * unchanged.
 */
package com.tencent.mv.module.chart.dispatch;

import android.os.Bundle;

import com.tencent.mv.module.chart.ChartFragment;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ChartDetailProxy extends MainTabProxy
{
    public ChartDetailProxy()
    {
        // References NotDoVerifyClasses for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void handleArguments(Bundle args)
    {
        TabLauncher.getInstance().openTab(ChartFragment.class.getName(), args);
    }
}
