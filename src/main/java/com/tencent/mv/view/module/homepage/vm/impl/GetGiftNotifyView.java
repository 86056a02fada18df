/*
 * Shows a gift count as "+N" in a text view found in an inflated layout. Construction inflates the
 * layout and caches the text view; setTotalCollectCount then writes the formatted number into it.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetGiftNotifyView extends FrameLayout {
    private TinTextView giftInfoView;

    public GetGiftNotifyView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public GetGiftNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public GetGiftNotifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout, and findViewById then searches the
        // attached tree for the gift text view.
        this.giftInfoView = (TinTextView) LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_get_gift_notify, this).findViewById(ViewIds.gift_info);
    }

    public void setTotalCollectCount(int count) {
        // Negative counts are clamped to zero: for example, -5 shows "+0" and 12 shows "+12".
        if (count < 0) {
            count = 0;
        }
        this.giftInfoView.setText("+" + count);
    }
}
