/*
 * Banner carousel: a gallery fed by a BannerAdapter, plus a dot indicator. Gallery width and
 * height are static, derived from screen width and shared by every instance. setBannerList picks
 * what to show from the list size, and startAutoScroll and stopAutoScroll only reach the gallery
 * when there are at least two banners. Selection and click listeners wrap this view, and the
 * ItemClickListener given to setOnClickItemListener is kept in a package-visible field.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.BannerAdapter;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class RecommendView extends FrameLayout {
    public static int galleryWidth = TinBusinessService.screenWidth;
    /**
     * Height is a fixed fraction of width, truncated; a 1080 px width gives 1080 × 0.40533334 =
     * 437.76, so 437.
     */
    public static int galleryHeight = (int) (galleryWidth * 0.40533334f);
    DotNumberView dots;
    private AutoScrollGallery gallery;
    ItemClickListener itemClickListener;


    BannerAdapter adapter;

    public RecommendView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void init() {
        // If the width was unknown when the class loaded, the display width is written back to
        // both galleryWidth and TinBusinessService.screenWidth and the height is recomputed, so
        // later instances reuse the values.
        if (galleryWidth == 0 || TinBusinessService.screenWidth == 0) {
            galleryWidth = TinBusinessService.screenWidth = getResources().getDisplayMetrics().widthPixels;
            galleryHeight = (int) (galleryWidth * 0.40533334f);
        }

        inflateViews();
        setListeners();
        postInit();
    }

    private void inflateViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_header_view, this);

        dots = (DotNumberView) root.findViewById(ViewIds.banner_dot);

        gallery = (AutoScrollGallery) root.findViewById(ViewIds.banner_gallery);

        adapter = new BannerAdapter();
        // The adapter gets its item size before it is attached to the gallery.
        adapter.setItemWidth(galleryWidth);
        adapter.setItemHeight(galleryHeight);
        gallery.setAdapter(adapter);
    }

    void setListeners() {
        gallery.setOnItemSelectedListener(new RecommendViewItemSelectedListener(this));
        gallery.setOnItemClickListener(new RecommendViewItemClickListener(this));
    }

    private void postInit() {
    }

    public void setBannerList(ArrayList<Banner> list) {
        // A null list and an empty list both hide the dots and the gallery.
        if (list == null) {
            dots.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);
        } else if (list.isEmpty()) {
            dots.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);
        } else {
            // One banner: no dots, first item selected, auto-scroll stopped.
            if (list.size() == 1) {
                dots.setVisibility(View.GONE);
                gallery.setVisibility(View.VISIBLE);
                adapter.setBanners(list);
                gallery.setSelection(0);
                gallery.stopAutoScroll();
            } else {
                dots.setVisibility(View.VISIBLE);
                gallery.setVisibility(View.VISIBLE);
                adapter.setBanners(list);
                dots.setDotImage(0, adapter.getBannerCount());
                gallery.setSelection(0);
                gallery.setAnimationDuration(1000);
            }
        }
        
    }
    
    
    /**
     * With one or zero banners this does nothing, matching the single-banner case in
     * setBannerList.
     */
    public void startAutoScroll() {
    	if (adapter.getBannerCount() > 1) {
    		gallery.startAutoScroll();
    	}
    } 
     
    public void stopAutoScroll() {
    	if (adapter.getBannerCount() > 1) {
    		gallery.stopAutoScroll();
    	}
    }
    
    public void setOnClickItemListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }
}
