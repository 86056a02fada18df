/*
 * Plain ViewPager subclass with the two usual constructors, one for code and one for XML inflation
 * with attributes, and each of them runs setup after the base constructor.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVMiniBarViewPager extends ViewPager {
    private static final String TAG = MVMiniBarViewPager.class.getSimpleName();

    private void setup() {
    }

    public MVMiniBarViewPager(Context context) {
        super(context);
        setup();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVMiniBarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
