/*
 * A fragment pager adapter that makes one page per Tag. Each page is a new instance of the given
 * fragment class, created by reflection. An argument Bundle carries the tag id, group id, group
 * type, seed, the operate flag and description, and a lazy-load flag. The setters change only
 * fragments built afterwards, so call them before the pager first asks for items. A SparseArray
 * records the fragment at each position: getItem and instantiateItem fill it, and destroyItem
 * removes entries, which lets getCachedFragment reach an attached page.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import GARNERIX.Tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

public class BannerPagerAdapter extends FragmentPagerAdapter
{
  private Class<? extends Fragment> fragmentClass;
  private int groupId;
  private byte operate;
  private String operateDesc;
  private SparseArray<Fragment> fragments = null;
  private long seed;
  private List<Tag> tags;
  private int videoGroupType;

  public BannerPagerAdapter(FragmentManager fragmentManager, List<Tag> tags, Class<? extends Fragment> fragmentClass)
  {
    super(fragmentManager);
    this.fragmentClass = fragmentClass;
    this.fragments = new SparseArray();
    this.tags = tags;
    // dalvik verification hack
    Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
  }

  @Override
  public int getCount()
  {
    int i;
    // With no tags the pager still shows one page, which gets no AREA_ID and an empty title.
    if ((this.tags == null) || (this.tags.isEmpty()))
      i = 1;
    else
      i = this.tags.size();
    return i;
  }

  public Fragment getCachedFragment(int position)
  {
    return this.fragments.get(position);
  }

  @Override
  public Fragment getItem(int position)
  {
    Fragment fragment;
    try
    {
      // The fragment class needs an accessible no-argument constructor. Reflection failures are
      // logged and rethrown unchecked, because getItem cannot declare checked exceptions.
      fragment = (Fragment)this.fragmentClass.newInstance();
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
      QZoneLog.logException(e);
      throw new RuntimeException(e);
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
      QZoneLog.logException(e);
      throw new RuntimeException(e);
    }
    Bundle args = new Bundle();
    if ((this.tags != null) && (!this.tags.isEmpty()))
      args.putLong("AREA_ID", this.tags.get(position).tagId);
    args.putInt("GROUP_ID", this.groupId);
    args.putInt("VIDEO_GROUP_TYPE", this.videoGroupType);
    args.putByte("IS_OPERATE", this.operate);
    args.putLong("SEED", this.seed);
    if (this.operate > 0)
      args.putString("OPERATE_DESC", this.operateDesc);
    // Only page 0 is built without LAZY_INIT. Every later page carries LAZY_INIT set to true.
    if (position > 0)
      args.putBoolean("LAZY_INIT", true);
    fragment.setArguments(args);
    // Cached so getCachedFragment can return it until destroyItem removes the entry.
    this.fragments.put(position, fragment);
    return fragment;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // FragmentPagerAdapter reuses a fragment the FragmentManager already holds instead of calling
    // getItem. Recording the fragment here keeps the cache filled in that case too.
    Fragment fragment = (Fragment)super.instantiateItem(container, position);
    this.fragments.put(position, fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    super.destroyItem(container, position, object);
    // Removing the entry means getCachedFragment returns null for pages the pager has destroyed.
    this.fragments.remove(position);
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return getTitle(position);
  }

  public String getTitle(int position)
  {
    String str = "";
    // Titles come from the Tag at the same index, so with tags present the position must be below
    // tags.size().
    if ((this.tags != null) && (!this.tags.isEmpty()))
      str = this.tags.get(position).title;
    return str;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  /**
   * A non-positive value keeps any earlier description, though getItem no longer writes it out.
   */
  public void setOperate(byte operate, String operateDesc)
  {
    this.operate = operate;
    if (operate > 0)
      this.operateDesc = operateDesc;
  }

  public void setSeed(long seed)
  {
    this.seed = seed;
  }

  public void setVideoGroupType(int videoGroupType)
  {
    this.videoGroupType = videoGroupType;
  }
}
