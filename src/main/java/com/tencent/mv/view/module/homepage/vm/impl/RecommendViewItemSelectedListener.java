/*
 * Keeps a RecommendView's page-indicator dots in step with the banner that the looping list has
 * selected.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RecommendViewItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final RecommendView recommendView;

    RecommendViewItemSelectedListener(RecommendView recommendView)
    {
        this.recommendView = recommendView;
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        int i = this.recommendView.adapter.getBannerCount();
        // A zero count is only logged, because the modulo below would divide by zero. Otherwise
        // the looping position maps to a dot index: with 4 banners, position 10 lights dot 2.
        if (i == 0)
            QZoneLog.error("RecommendView", "the banner data List is null, size=0");
        else
            this.recommendView.dots.setDotImage(position % i, this.recommendView.adapter.getBannerCount());
    }

    /**
     * Clearing the selection leaves the dots as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
