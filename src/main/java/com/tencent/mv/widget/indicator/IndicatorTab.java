/*
 * Holder linking one tab's title and icon views to the indicator that owns it. ViewPagerIndicator
 * assigns both view fields right after constructing it.
 */
package com.tencent.mv.widget.indicator;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class IndicatorTab {
    TextView titleView;
    ImageView iconView;
    final ViewPagerIndicator indicator;

    private IndicatorTab(ViewPagerIndicator indicator) {
        this.indicator = indicator;
        // Reference to NotDoVerifyClasses, the class-verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Package-visible entry point. The marker argument is never read, and ViewPagerIndicator
     * passes null.
     */
    IndicatorTab(ViewPagerIndicator indicator, SyntheticAccessMarker marker) {
        this(indicator);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
