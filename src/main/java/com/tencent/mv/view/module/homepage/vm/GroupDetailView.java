/*
 * Detail screen for one group. It inflates a layout holding a toolbar, a tab bar and a ViewPager,
 * then fills them from a HomePageData. initView must run first: the inflating constructors call it
 * and the no-argument one does not, and setData writes to the title view that initToolbar finds.
 * setData then builds a BannerPagerAdapter from the data and links the tabs to the pager. The
 * toolbar's left area and a double tap call onShow and onHide on the callbacks set through
 * setListener, by way of BackClickListener and GestureTouchListener, which read the listener and
 * rootView fields directly.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.BannerPagerAdapter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GroupDetailView
  implements ViewContract
{
  private HomePageData data;
  /**
   * Package-private so the toolbar listeners can read it when an event arrives; while it is null,
   * clicks and double taps are ignored.
   */
  HomePageCallbacks listener;
  private BannerPagerAdapter pagerAdapter;
  View rootView;
  private TextView titleView;
  private ViewPager viewPager;

  public GroupDetailView()
  {
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  public GroupDetailView(Context context)
  {
    initView(LayoutInflater.from(context), null);
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  public GroupDetailView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    initView(inflater, container);
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  private void initTabs()
  {
    TabLayout tabLayout = (TabLayout)this.rootView.findViewById(ViewIds.tabs);
    // The tab strip shows only with two or more tags. With null tags, or with zero or one tag, the
    // pager still shows without it.
    if ((this.data.tags != null) && (this.data.tags.size() >= 2))
      tabLayout.setVisibility(View.VISIBLE);
    else
      tabLayout.setVisibility(View.GONE);
    this.viewPager = ((ViewPager)this.rootView.findViewById(ViewIds.viewpager));
    this.viewPager.setVisibility(View.VISIBLE);
    this.pagerAdapter = new BannerPagerAdapter(this.data.fragment, this.data.tags, this.data.viewClass);
    this.pagerAdapter.setGroupId(this.data.index);
    this.pagerAdapter.setVideoGroupType(this.data.count);
    this.pagerAdapter.setOperate(this.data.level, this.data.url);
    this.pagerAdapter.setSeed(this.data.timestamp);
    this.viewPager.setAdapter(this.pagerAdapter);
    // Keeps up to five pages on each side of the current one alive, so switching to a nearby tab
    // does not rebuild it.
    this.viewPager.setOffscreenPageLimit(5);
    tabLayout.setupWithViewPager(this.viewPager);
    int tabCount = this.viewPager.getAdapter().getCount();
    for (int index = 0; index < tabCount; index++)
    {
      TabLayout.Tab tab = tabLayout.getTabAt(index);
      // Reaches into TabLayout's view tree. Its first child is taken as the strip of tab views,
      // and child 1 of each tab view as that tab's text view; a different tree shape makes these
      // casts fail.
      TextView tabText = (TextView)((LinearLayout)((LinearLayout)tabLayout.getChildAt(0)).getChildAt(index)).getChildAt(1);
      tabText.setSingleLine(true);
      // Storing the text view as the tab's tag lets code that holds the Tab reach its text
      // directly.
      tab.setTag(tabText);
    }
    tabLayout.setOnTabSelectedListener(new HomePageTabForwarder(this));
  }

  private void initToolbar()
  {
    Toolbar toolbar = (Toolbar)this.rootView.findViewById(ViewIds.mv_toolbar);
    toolbar.setBackgroundResource(ColorResources.transparent);
    View leftLayout = toolbar.findViewById(ViewIds.leftLayout);
    ToolbarHelper.setup((View)toolbar);
    this.titleView = ((TextView)toolbar.findViewById(ViewIds.toolbarTitle));
    this.titleView.setTextColor(AppContext.getResources().getColor(ColorResources.color_t3_content));
    leftLayout.setOnClickListener(new BackClickListener(this));
    toolbar.setOnTouchListener(new GestureTouchListener(this));
  }

  @Override
  public void bindEvents()
  {
  }

  /**
   * Uses pagerAdapter, so it is only valid after setData has run.
   */
  public Fragment getFragment(int position)
  {
    return this.pagerAdapter.getCachedFragment(position);
  }

  @Override
  public View getRootView()
  {
    return this.rootView;
  }

  @Override
  public void initView(LayoutInflater inflater, ViewGroup container)
  {
    this.rootView = inflater.inflate(LayoutIds.mv_fragment_group_detail, container, false);
    initToolbar();
  }

  public void setCurrentPosition(int position)
  {
    // true animates the move to the page.
    this.viewPager.setCurrentItem(position, true);
  }

  public void setData(HomePageData data)
  {
    this.data = data;
    this.titleView.setText(this.data.name);
    initTabs();
  }

  public void setListener(HomePageCallbacks listener)
  {
    this.listener = listener;
  }

  public int getCurrentPosition()
  {
    return this.viewPager.getCurrentItem();
  }
}
