/*
 * An adapter that shows a list of Banner covers as an endless carousel. getCount reports
 * Integer.MAX_VALUE for two or more banners. toRealPosition maps every position back onto the real
 * list, so getItem and getView repeat the banners in a cycle. getView inflates the cover layout
 * only for a new view, stores its CoverImageView in a BannerViewHolder tag, and sizes it from
 * itemWidth and itemHeight. The size setters must therefore run before views are first inflated.
 */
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
        // The number of real banners. getCount can report a larger looping value, so listeners use
        // this count to map positions back to banners.
        return this.banners == null ? 0 : this.banners.size();
    }

    @Override
    public int getCount()
    {
        int i = 1;
        // An empty or missing list gives 0. A single banner gives 1, so it is shown once and does
        // not loop.
        if ((this.banners == null) || (this.banners.isEmpty()))
            i = 0;
        else if (this.banners.size() != 1)
            // endless looping for more than one banner
            i = Integer.MAX_VALUE;
        return i;
    }

    public Banner getBanner(int position)
    {
        Banner banner;
        if (this.banners == null)
        {
            banner = null;
        }
        else
        {
            // Any position the widget asks for is mapped to a real index, so the same Banner comes
            // back on each pass around the loop.
            banner = this.banners.get(toRealPosition(position));
        }
        return banner;
    }

    @Override
    public Object getItem(int position)
    {
        return getBanner(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are the raw looping positions, so one banner gets a different id on each pass.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BannerViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(LayoutIds.mv_view_homepage_banner_cover, parent, false);
            holder = new BannerViewHolder(null);
            initCoverView(holder, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (BannerViewHolder)convertView.getTag();
        }
        Banner banner = getBanner(position);
        // A banner without a cover does not call loadCover, so a recycled view keeps the image it
        // showed before.
        if ((banner != null) && (banner.cover != null))
            holder.cover.loadCover(banner.cover, false);
        return convertView;
    }

    private void initCoverView(BannerViewHolder holder, View view)
    {
        holder.cover = ((CoverImageView)view.findViewById(ViewIds.banner_cover));
        // The size comes from the fields at inflation time. With the defaults of 0, the cover is
        // laid out at zero width and height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.cover.getLayoutParams();
        if (params != null)
        {
            params.width = this.itemWidth;
            params.height = this.itemHeight;
            holder.cover.setLayoutParams(params);
        }
    }

    public void setBanners(ArrayList<Banner> banners)
    {
        this.banners = banners;
        // The list is kept by reference. Later edits the caller makes to it appear only after the
        // next notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public void setItemWidth(int itemWidth)
    {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight)
    {
        this.itemHeight = itemHeight;
    }

    private int toRealPosition(int position)
    {
        int i;
        // Any negative position maps to the last banner. Other positions wrap: with 3 banners,
        // position 5 gives index 2.
        if (position < 0)
            i = -1 + this.banners.size();
        else
            i = position % this.banners.size();
        return i;
    }
}
