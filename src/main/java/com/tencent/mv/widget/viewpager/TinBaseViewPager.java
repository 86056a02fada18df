/*
 * ViewPager whose paging by touch can be switched off.
 */
package com.tencent.mv.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinBaseViewPager extends ViewPager {

    /**
     * Starts true, so a new pager scrolls like a plain ViewPager until setScrollEnabled(false) is
     * called.
     */
    private boolean scrollEnabled = true;

    public TinBaseViewPager(Context context) {
        super(context);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public TinBaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the pager does not consume its own touches, so swipes do not change
        // pages.
        return scrollEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, the pager never intercepts, so child views keep receiving the touch
        // stream.
        return scrollEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

}
