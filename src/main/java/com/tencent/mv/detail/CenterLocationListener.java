/*
 * One-shot layout listener that stores the centre of the detail layout, in window coordinates,
 * into the fragment's starPosition array once the layout has been measured.
 */
package com.tencent.mv.detail;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CenterLocationListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final VideoDetailFragment detail;

    CenterLocationListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removing itself first makes this run only once; removeOnGlobalLayoutListener exists only
        // from API 16, so older versions use removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16)
        {
            detail.detailLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else
        {
            detail.detailLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // starPosition must hold at least two ints; it receives the top-left corner and then gets
        // half the measured size added, e.g. left 0 and width 1080 give x 540.
        detail.detailLayout.getLocationInWindow(detail.starPosition);
        detail.starPosition[0] = detail.starPosition[0] + detail.detailLayout.getMeasuredWidth() / 2;
        detail.starPosition[1] = detail.starPosition[1] + detail.detailLayout.getMeasuredHeight() / 2;
    }
}
