/*
 * Shows a chart group: a title row and up to three chart slots, each with a cover image, a mask
 * image and up to three description lines, all found in one inflated layout. Construction inflates
 * the layout and caches the child views in arrays. setVideoGroup then fills those views from the
 * group's chart list and hides unused slots. Clicks on the title and on covers go to an
 * ItemClickListener together with the stored group and position. clearCovers and recycleCovers
 * work on the cached image views, so they rely on inflation having run.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ChartData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class ChartGroupView extends FrameLayout implements View.OnClickListener, OnFinishListener {
    /**
     * Number of chart slots; it sizes every per-slot array and must not exceed the length of
     * chartIds, which is indexed by slot.
     */
    private static int itemCount = 3;
    private static int descCount = 3;
    private String logTag = "ChartGroupView";
    private View itemView;
    private TextView titleText;
    private View titleView;
    private int[] chartIds = new int[]{ViewIds.chart_1, ViewIds.chart_2, ViewIds.chart_3};
    private int[] chartDescIds = new int[]{ViewIds.chart_mv_desc_1, ViewIds.chart_mv_desc_2, ViewIds.chart_mv_desc_3};
    private int[] chartColors = new int[]{-419449281, -424326657, -419479118};
    private VideoGroupData videoGroup;
    private RelativeLayout[] chartLayouts = null;
    private CoverImageView[] coverViews = null;
    private CoverImageView[] maskViews = null;
    /**
     * Indexed as [slot][line]; inflateViews creates it with itemCount rows of descCount entries.
     */
    private TinTextView[][] descViews = (TinTextView[][]) null;
    private boolean suppressed = false;
    private ItemClickListener clickListener;
    private int position;

    public ChartGroupView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public ChartGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public ChartGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    private void init() {
        inflateViews();
    }

    public void inflateViews() {
        // With this view passed as root, the layout is attached and inflate returns the root, so
        // itemView is this view itself.
        this.itemView = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_mvrank_item, this);
        this.titleText = (TextView) this.itemView.findViewById(ViewIds.home_page_item_title_name);
        this.titleView = this.itemView.findViewById(ViewIds.home_page_item_title);
        this.titleView.setOnClickListener(this);
        // The arrays are created only when null, so a repeated call reuses them and only refills
        // their entries.
        if (this.chartLayouts == null) {
            this.chartLayouts = new RelativeLayout[itemCount];
        }
        if (this.coverViews == null) {
            this.coverViews = new CoverImageView[itemCount];
        }
        if (this.maskViews == null) {
            this.maskViews = new CoverImageView[itemCount];
        }
        if (this.descViews == null) {
            this.descViews = (TinTextView[][]) Array.newInstance(TinTextView.class, new int[]{itemCount, descCount});
        }
        // Each slot's children are looked up inside that slot's own layout, so the same cover and
        // mask ids can repeat across slots; description ids come from chartDescIds by line index.
        for (int i = 0; i < itemCount; i++) {
            this.chartLayouts[i] = (RelativeLayout) this.itemView.findViewById(this.chartIds[i]);
            this.coverViews[i] = (CoverImageView) this.chartLayouts[i].findViewById(ViewIds.mv_rank_cover);
            // Covers use this view as their click listener; onClick recognises them by the
            // mv_rank_cover id.
            this.coverViews[i].setOnClickListener(this);
            this.maskViews[i] = (CoverImageView) this.chartLayouts[i].findViewById(ViewIds.mv_rank_title_mask);
            for (int j = 0; j < descCount; j++) {
                this.descViews[i][j] = (TinTextView) this.chartLayouts[i].findViewById(this.chartDescIds[j]);
            }
        }
    }

    public void clearCovers() {
        int i;
        if (this.coverViews != null) {
            for (i = 0; i < itemCount; i++) {
                this.coverViews[i].setImageDrawable(null);
            }
        }
        if (this.maskViews != null) {
            for (i = 0; i < itemCount; i++) {
                this.maskViews[i].setImageDrawable(null);
            }
        }
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnClickItemListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The group is stored before the list check, so clicks still report it when its chart list is
     * null. A null title keeps the previous title text.
     */
    public void setVideoGroup(VideoGroupData group) {
        this.videoGroup = group;
        if (group.mTitle != null) {
            this.titleText.setText(group.mTitle);
        }
        ArrayList<ChartData> list = group.mChartList;
        // A null list returns early and leaves every slot exactly as it was, including any earlier
        // content.
        if (list == null) {
            LegacyLogUtils.e(this.logTag, "datas = null");
            return;
        }
        // Slots past the list size become GONE: for example, a list of two shows slots 0 and 1 and
        // hides slot 2. A null entry still makes its slot VISIBLE but leaves the slot's old
        // content.
        for (int i = 0; i < itemCount; i++) {
            if (i < list.size()) {
                ChartData data = list.get(i);
                if (data != null) {
                    int j;
                    if (data.cover != null) {
                        this.coverViews[i].loadCover(data.cover, false);
                        // The tag lets onClick hand this cover's ChartData to onItemSelected.
                        this.coverViews[i].setTag(data);
                    }
                    if (data.icon != null) {
                        // bgColor is narrowed to int and applied as the mask's background colour
                        // before the icon image loads on top.
                        this.maskViews[i].setBackgroundColor((int) data.icon.bgColor);
                        this.maskViews[i].loadCover(data.icon, false);
                    }
                    if (data.mMvDescList != null) {
                        for (j = 0; j < itemCount; j++) {
                            if (j < data.mMvDescList.size()) {
                                this.descViews[i][j].setText(data.mMvDescList.get(j));
                                this.descViews[i][j].setVisibility(View.VISIBLE);
                            } else {
                                this.descViews[i][j].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                this.chartLayouts[i].setVisibility(View.VISIBLE);
            } else {
                this.chartLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * replace calls onItemClick, a title click calls onItemLongClick, and a cover click calls
     * onItemSelected with the tagged ChartData. A cover without a ChartData tag, any other id, or
     * a null listener does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.replace) {
            if (this.clickListener != null) {
                this.clickListener.onItemClick(v, this.videoGroup, this.position);
            }
        } else if (id == ViewIds.home_page_item_title) {
            if (this.clickListener != null) {
                this.clickListener.onItemLongClick(v, this.videoGroup, this.position);
            }
        } else if (id != ViewIds.mv_rank_cover) {
        } else {
            if (this.clickListener != null) {
                Object obj = v.getTag();
                if (obj instanceof ChartData) {
                    ChartData data = (ChartData) obj;
                    this.clickListener.onItemSelected(v, data, this.position);
                }
            }
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * Unlike clearCovers, which sets null drawables, this calls reload on each cover and mask
     * view. Both methods skip an array that is still null.
     */
    public void recycleCovers() {
        int i;
        if (this.coverViews != null) {
            for (i = 0; i < itemCount; i++) {
                this.coverViews[i].reload();
            }
        }
        if (this.maskViews != null) {
            for (i = 0; i < itemCount; i++) {
                this.maskViews[i].reload();
            }
        }
    }
}
