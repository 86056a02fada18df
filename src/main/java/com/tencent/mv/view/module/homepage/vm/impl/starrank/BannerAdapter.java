package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import GARNERIX.Banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * Banner gallery adapter that loops endlessly once it holds two or more banners.
 */
public class BannerAdapter extends BaseAdapter
{
    private ArrayList<Banner> banners;
    private LayoutInflater inflater = LayoutInflater.from(AppContext.getApplication());
    private int itemWidth = 0;
    private int itemHeight = 0;

    public BannerAdapter()
    {
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public int getBannerCount()
    {
        return this.banners == null ? 0 : this.banners.size();
    }

    /**
     * Returns 0 with no banners and 1 for a single banner, which does not loop. Otherwise it
     * returns Integer.MAX_VALUE, and toRealPosition maps positions back.
     */
    @Override
    public int getCount()
    {
        int i = 1;
        if ((this.banners == null) || (this.banners.isEmpty()))
            i = 0;
        else if (this.banners.size() != 1)
            // endless looping for more than one banner
            i = 2147483647;
        return i;
    }

    /**
     * Returns null when no list was ever set.
     */
    public Banner getBanner(int paramInt)
    {
        Banner localBanner;
        if (this.banners == null)
        {
            localBanner = null;
        }
        else
        {
            int i = toRealPosition(paramInt);
            localBanner = this.banners.get(i);
        }
        return localBanner;
    }

    @Override
    public Object getItem(int paramInt)
    {
        return getBanner(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        BannerViewHolder localBannerViewHolder;
        // New views store their holder in the tag; reused views read it back.
        if (paramView == null)
        {
            paramView = this.inflater.inflate(LayoutIds.mv_view_homepage_banner_cover, paramViewGroup, false);
            localBannerViewHolder = new BannerViewHolder(null);
            initCoverView(localBannerViewHolder, paramView);
            paramView.setTag(localBannerViewHolder);
        }
        else
        {
            localBannerViewHolder = (BannerViewHolder)paramView.getTag();
        }
        Banner localBanner = getBanner(paramInt);
        if ((localBanner != null) && (localBanner.cover != null))
            localBannerViewHolder.cover.loadCover(localBanner.cover, false);
        return paramView;
    }

    /**
     * Sizes the cover to itemWidth by itemHeight, which default to 0. Set them before the first
     * getView, because reused views are not resized.
     */
    private void initCoverView(BannerViewHolder paramBannerViewHolder, View paramView)
    {
        paramBannerViewHolder.cover = ((CoverImageView)paramView.findViewById(ViewIds.banner_cover));
        ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)paramBannerViewHolder.cover.getLayoutParams();
        if (localMarginLayoutParams != null)
        {
            localMarginLayoutParams.width = this.itemWidth;
            localMarginLayoutParams.height = this.itemHeight;
            paramBannerViewHolder.cover.setLayoutParams(localMarginLayoutParams);
        }
    }

    public void setBanners(ArrayList<Banner> paramArrayList)
    {
        this.banners = paramArrayList;
        notifyDataSetChanged();
    }

    public void setItemWidth(int paramInt)
    {
        this.itemWidth = paramInt;
    }

    public void setItemHeight(int paramInt)
    {
        this.itemHeight = paramInt;
    }

    /**
     * Maps a looping position to a list index, e.g. 3 banners, position 7 → 1. Negative positions
     * map to the last banner. Requires a non-empty list.
     */
    private int toRealPosition(int paramInt)
    {
        int i;
        if (paramInt < 0)
            i = -1 + this.banners.size();
        else
            i = paramInt % this.banners.size();
        return i;
    }
}
