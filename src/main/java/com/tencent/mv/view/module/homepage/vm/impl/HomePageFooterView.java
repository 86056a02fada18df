/*
 * Footer row with a single "more" button inflated from a layout; tapping the button calls
 * onHeaderClick on the ItemClickListener, if one is set. The listener can be set or replaced at
 * any time, because it is read when the click happens.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class HomePageFooterView extends RelativeLayout implements View.OnClickListener {
    private View footerContainer;
    private ImageView moreButton;
    private ItemClickListener clickListener;

    public HomePageFooterView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public HomePageFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public HomePageFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    private void init() {
        initViews();
    }

    /**
     * Inflation attaches the layout to this view; only the more button gets this view as its click
     * listener, and the container is cached without a listener.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_item_more_mv, this);
        this.footerContainer = view.findViewById(ViewIds.homepage_footer_container);
        this.moreButton = (ImageView) view.findViewById(ViewIds.btn_more_mv);
        this.moreButton.setOnClickListener(this);
    }

    public void setOnClickItemListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both checks must pass, so a tap before setOnClickItemListener is called does nothing.
        if (id == ViewIds.btn_more_mv && this.clickListener != null) {
            this.clickListener.onHeaderClick(v);
        }
    }
}
