/*
 * Lays out entrance tiles side by side in a white horizontal row, each followed by a thin vertical
 * separator; at most three are shown. Tile width is fixed at construction as half of the screen
 * width minus 1 dp. setVideoGroup appends one tile per entrance and passes each tile the stored
 * position and click listener. So setPosition and setOnClickItemListener must be called before it,
 * and clearItems must be called before refilling.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.ExplorerSolidEntrance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ExplorerSolidEntraceListView extends LinearLayout {
    /**
     * Copied into each tile when setVideoGroup runs; changing it afterwards does not reach tiles
     * that already exist.
     */
    private int position;
    private int itemWidth;
    private ItemClickListener clickListener;

    public ExplorerSolidEntraceListView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public ExplorerSolidEntraceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public ExplorerSolidEntraceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    private void init() {
        computeItemWidth();
        setupView();
    }

    private void computeItemWidth() {
        // For example, a screenWidth of 1080 with 1 dp = 3 px gives (1080 - 3) / 2 = 538 px after
        // integer division.
        this.itemWidth = (TinBusinessService.screenWidth - DimenUtil.dipToPx(getContext(), 1.0f)) / 2;
    }

    private void setupView() {
        setId(ViewIds.explorer_solid_entrace_list_view);
        setOrientation(HORIZONTAL);
        // -1 is 0xFFFFFFFF, opaque white.
        setBackgroundColor(-1);
        // Existing params are kept but forced to full width; without params, full-width,
        // wrap-height params are installed.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * setVideoGroup only appends, so without this call the tiles and separators from earlier
     * groups stay in the row.
     */
    public void clearItems() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoGroup(VideoGroupData videoGroup) {
        if (videoGroup != null && videoGroup.mExplorerSolidEntranceList != null) {
            int count = videoGroup.mExplorerSolidEntranceList.size();
            // Only the first three entries are considered; a null among them is skipped and is not
            // replaced by a later entry, so fewer tiles can appear.
            if (count >= 3) {
                count = 3;
            }
            for (int i = 0; i < count; i++) {
                ExplorerSolidEntrance solidEntrance = videoGroup.mExplorerSolidEntranceList.get(i);
                if (solidEntrance != null) {
                    ExplorerSolidEntraceView itemView = new ExplorerSolidEntraceView(getContext());
                    itemView.reset();
                    itemView.setPosition(this.position);
                    itemView.setSolidEntrance(solidEntrance);
                    itemView.setOnClickItemListener(this.clickListener);
                    // A freshly built tile normally has no params, so the WRAP_CONTENT branch
                    // runs; either way the width becomes itemWidth.
                    LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        layoutParams.width = this.itemWidth;
                    } else {
                        layoutParams.width = this.itemWidth;
                    }
                    addView(itemView, layoutParams);
                    View separatoryView = new View(getContext());
                    separatoryView.setBackgroundColor(AppContext.getResources().getColor(ColorResources.color_l10));
                    // Each separator is 1 dp by 35 dp and vertically centred,
                    // including the one after the last tile.
                    LayoutParams separatoryLp = new LayoutParams(DimenUtil.dipToPx(getContext(), 1.0f), DimenUtil.dipToPx(getContext(), 35.0f));
                    separatoryLp.gravity = Gravity.CENTER_VERTICAL;
                    addView(separatoryView, separatoryLp);
                }
            }
        }
    }

    public void setOnClickItemListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
