/*
 * Builds an artist's profile page: a collapsing header with cover, blurred cover, nickname, fan
 * count and follow button, above a tab strip and a pager of fragments. createViewWithFragments
 * inflates the layout, fills the view fields, builds the pager adapter from the inherited pages,
 * registers this object for app bar offsets and then calls setupTabs. setArtist and removeArtist
 * write into header views found there, so they depend on that call having run first. As the app
 * bar collapses, onOffsetChanged fades the header out, fades the blurred cover in, and shows the
 * toolbar title only once the bar is fully collapsed.
 */
package com.tencent.mv.view.module.profile.impl;

import GARNERIX.Artist;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.pager.FragmentTabAdapter;
import com.tencent.mv.view.module.profile.view.ArtistActionView;
import com.tencent.mv.view.module.videolist.tab.VideoTabFragment;
import com.tencent.mv.widget.follow.FollowBtnView;
import com.tencent.mv.widget.imageView.BlurBgImageView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ArtistTabsViewImpl extends VideoTabFragment implements AppBarLayout.OnOffsetChangedListener, ArtistActionView
{
    private MVCoverImageView coverImage;
    private BlurBgImageView blurCoverImage;
    private AppBarLayout appBar;
    private View fansLayout;

    /**
     * -1 means not measured yet. The first offset callback reads the app bar's total scroll range,
     * and every later callback reuses that value.
     */
    private int scrollRange = -1;

    private FollowBtnView followButton;
    private TextView nicknameView, fansCountView;

    public ArtistTabsViewImpl()
    {
        // Referencing this class keeps Dalvik from pre-verifying this one.
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void createViewWithFragments(LayoutInflater inflater, ViewGroup viewGroup, FragmentManager fm)
    {
        view = inflater.inflate(LayoutIds.fragment_artist, viewGroup, false);
        toolbar = (Toolbar)view.findViewById(ViewIds.mv_toolbar);
        leftLayout = toolbar.findViewById(ViewIds.leftLayout);
        titleView = (TextView)toolbar.findViewById(ViewIds.toolbarTitle);
        titleView.setTextColor(AppContext.getResources().getColor(ColorResources.color_t3_content));

        tabLayout = (TabLayout) view.findViewById(ViewIds.tabs);
        viewPager = (ViewPager) view.findViewById(ViewIds.viewpager);
        pagerAdapter = new FragmentTabAdapter(fm, inflater.getContext(), pages);
        viewPager.setAdapter(pagerAdapter);
        fansLayout = view.findViewById(ViewIds.fansLayout);
        fansCountView = (TextView) view.findViewById(ViewIds.fansNum);
        followButton = (FollowBtnView) view.findViewById(ViewIds.followBtn);
        appBar = (AppBarLayout)view.findViewById(ViewIds.appbar);
        appBar.addOnOffsetChangedListener(this);
        nicknameView = (TextView)view.findViewById(ViewIds.expandNickname);
        coverImage = (MVCoverImageView)view.findViewById(ViewIds.cover);
        coverImage.setDefaultDrawable(ContextCompat.getDrawable(AppContext.getApplication(), DrawableIds.icon_default_photo));
        blurCoverImage = (BlurBgImageView)view.findViewById(ViewIds.blurCover);
        titleView.setSelected(true);
        nicknameView.setSelected(true);
        setupTabs();
    }

    @Override
    protected void setupTabs()
    {
        super.setupTabs();
        // Each tab gets a freshly inflated custom view. Only the first one starts selected, which
        // matches the pager's initial page 0.
        for(int i = 0; i < tabLayout.getTabCount(); i++)
        {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = LayoutInflater.from(getRootView().getContext()).inflate(LayoutIds.tab_custom, null);
            tab.setCustomView(tabView);
            if(i == 0)
            {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    public void showFollowState(int index, String name, int count)
    {
        // Nothing changes if the tabs are not built yet, if the index has no tab, or if the tab
        // has no custom view. The title and subtitle are then each set only if that view exists in
        // the tab layout.
        if(tabLayout != null && tabLayout.getTabAt(index) != null && tabLayout.getTabAt(index).getCustomView() != null)
        {
            View tabView = tabLayout.getTabAt(index).getCustomView();
            TextView tabTitle = (TextView)tabView.findViewById(ViewIds.tabTitle);
            if(tabTitle != null) {
                tabTitle.setText(name);
            }

            TextView tabSubTitle = (TextView)tabView.findViewById(ViewIds.tabSubTitle);
            if (tabSubTitle != null)
            {
                tabSubTitle.setText(formatTabCount(count));
            }
        }
    }


    /**
     * A count of 0 leaves the subtitle blank, while 12 gives "/12".
     */
    private String formatTabCount(int count)
    {
        return count == 0 ? "" : "/" + count;
    }

    @Override
    public void setArtist(Artist artist)
    {
        // A null artist is only logged, so the header keeps whatever it showed before.
        if(artist == null)
        {
            QZoneLog.debug("setArtist", "artist is null!");
            return;
        }
        QZoneLog.debug("setArtist", "aid=" + artist.artistId + ", nameCh=" + artist.nameCh + ", nameEn=" +
            artist.nameEn + ", desc=" + artist.desc + ", hasFollow=" + (int) artist.hasFollow + ", descUrl=" +
            artist.descUrl + ", fansCount=" + artist.fansCount + ", mvCount=" + artist.mvCount);
        // The same display name fills both the collapsed toolbar title and the expanded nickname.
        titleView.setText(ArtistNames.getDisplayName(artist));
        nicknameView.setText(ArtistNames.getDisplayName(artist));
        fansCountView.setText(FormatUtils.formatCount((long)artist.fansCount) + "粉丝");
        // The follow button shows as followed only when hasFollow is exactly 1.
        followButton.setSelected(artist.hasFollow == 1, true);
        // Both covers are loaded from the logo, but only when it has a URL under key 11. Otherwise
        // the previous images stay.
        if(artist.logo != null && artist.logo.urls != null && artist.logo.urls.containsKey(11))
        {
            coverImage.loadPhoto(artist.logo, false);
            blurCoverImage.loadImage(artist.logo.urls.get(11).url, false);
        }
    }

    @Override
    public void setShareListener(View.OnClickListener listener)
    {
        // The listener goes onto the follow button, and is dropped if the view has not been
        // created.
        if(followButton != null)
        {
            followButton.setOnClickListener(listener);
        }
    }

    @Override
    public void removeArtist(Artist artist)
    {
        // A null follow button means the view is not built yet, so nothing is updated. Unlike
        // setArtist, this uses the animated selection call.
        if(followButton == null)
        {
            return;
        }

        if(artist == null)
        {
            QZoneLog.debug("updateFollow", "artist is null!");
            return;
        }
        fansCountView.setText(FormatUtils.formatCount((long)artist.fansCount) + "粉丝");
        followButton.setAnimSelected(artist.hasFollow == 1, true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i)
    {
        if(scrollRange == -1)
        {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // The offset i runs from 0 when expanded to -scrollRange when collapsed. With a range of
        // 400, i = 0 gives alpha 1 and i = -200 gives 0, so the header is gone halfway through the
        // collapse.
        float alpha = i * 2f / scrollRange + 1;

        fansLayout.setAlpha(alpha);
        followButton.setAlpha(alpha);
        nicknameView.setAlpha(alpha);
        // The blurred cover fades in linearly over the whole collapse: with a range of 400, i =
        // -200 gives 0.5 and i = -400 gives 1.
        blurCoverImage.setAlpha(-i * 1.0f / scrollRange);

        // This is true only at full collapse, when the offset equals -scrollRange.
        if(scrollRange + i <= 0)
        {
            titleView.setVisibility(View.VISIBLE);
        }
        else
        {
            titleView.setVisibility(View.GONE);
        }
    }

}
