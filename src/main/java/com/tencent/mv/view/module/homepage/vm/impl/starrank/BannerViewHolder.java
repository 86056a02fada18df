/*
 * Holds the CoverImageView of one banner cell, so BannerAdapter can rebind a recycled view without
 * looking the cover up again.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BannerViewHolder
{
    CoverImageView cover;

    private BannerViewHolder()
    {
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    /**
     * The marker argument only selects this package-visible constructor. BannerAdapter passes
     * null.
     */
    BannerViewHolder(ConstructorMarker marker)
    {
        this();
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}
