/*
 * Shows one entrance tile from an inflated layout: an asynchronously loaded icon, a title and a
 * subtitle. setSolidEntrance stores the entrance and fills only the fields whose text is
 * non-empty, so a reused tile keeps its earlier text where the new values are empty. Taps on the
 * container report the stored entrance and position through ItemClickListener.onItemDetach.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.ExplorerSolidEntrance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.component.widget.AsyncImageView;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ExplorerSolidEntraceView extends FrameLayout implements View.OnClickListener {
    private AsyncImageView image;
    private View container;
    private ExplorerSolidEntrance entrance;
    private TextView titleView;
    private TextView descView;
    private int position;
    private ItemClickListener clickListener;

    public ExplorerSolidEntraceView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public ExplorerSolidEntraceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public ExplorerSolidEntraceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    private void init() {
        initViews();
    }

    /**
     * Inflation attaches the layout to this view; the container is the only child given this view
     * as its click listener.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.homepage_explorer_solid_entrace_item, this);
        this.container = view.findViewById(ViewIds.container);
        this.container.setOnClickListener(this);
        this.image = (AsyncImageView) view.findViewById(ViewIds.img);
        this.titleView = (TextView) view.findViewById(ViewIds.title);
        this.descView = (TextView) view.findViewById(ViewIds.desc);
    }

    /**
     * Has no body, so calling it does not clear the title, image or subtitle.
     */
    public void reset() {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSolidEntrance(ExplorerSolidEntrance entrance) {
        // The entrance is stored even when null; then the views keep their content and a tap
        // reports null.
        this.entrance = entrance;
        if (entrance != null) {
            if (!TextUtils.isEmpty(entrance.name)) {
                this.titleView.setText(entrance.name);
            }
            if (!TextUtils.isEmpty(entrance.icon)) {
                this.image.loadImage(entrance.icon);
            }
            if (!TextUtils.isEmpty(entrance.subtitle)) {
                this.descView.setText(entrance.subtitle);
            }
        }
    }

    public void setOnClickItemListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the container registers this listener, so any other id returns without a callback.
        if (id != ViewIds.container) {
            return;
        }
        // position is whatever setPosition last stored; the list view sets it before the entrance.
        if (this.clickListener != null) {
            this.clickListener.onItemDetach(v, this.entrance, this.position);
        }
    }
}
