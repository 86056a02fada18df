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

/**
 * Pager adapter that builds one fragment of fragmentClass per tag and passes the shared group
 * settings in its arguments.
 */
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

  public BannerPagerAdapter(FragmentManager paramaj, List<Tag> paramList, Class<? extends Fragment> paramClass)
  {
    super(paramaj);
    this.fragmentClass = paramClass;
    this.fragments = new SparseArray();
    this.tags = paramList;
    // dalvik verification hack
    Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
  }

  /**
   * Always at least one page. With no tags that page gets no AREA_ID and an empty title.
   */
  @Override
  public int getCount()
  {
    int i;
    if ((this.tags == null) || (this.tags.isEmpty()))
      i = 1;
    else
      i = this.tags.size();
    return i;
  }

  public Fragment getCachedFragment(int paramInt)
  {
    return this.fragments.get(paramInt);
  }

  /**
   * fragmentClass needs an accessible no-argument constructor. Failures are logged and rethrown
   * unchecked, so paging stops rather than showing a blank page.
   */
  @Override
  public Fragment getItem(int paramInt)
  {
    Fragment localFragment;
    try
    {
      localFragment = (Fragment)this.fragmentClass.newInstance();
    }
    catch (InstantiationException localInstantiationException)
    {
      localInstantiationException.printStackTrace();
      QZoneLog.logException(localInstantiationException);
      throw new RuntimeException(localInstantiationException);
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      localIllegalAccessException.printStackTrace();
      QZoneLog.logException(localIllegalAccessException);
      throw new RuntimeException(localIllegalAccessException);
    }
    Bundle localBundle = new Bundle();
    if ((this.tags != null) && (!this.tags.isEmpty()))
      localBundle.putLong("AREA_ID", this.tags.get(paramInt).tagId);
    localBundle.putInt("GROUP_ID", this.groupId);
    localBundle.putInt("VIDEO_GROUP_TYPE", this.videoGroupType);
    localBundle.putByte("IS_OPERATE", this.operate);
    localBundle.putLong("SEED", this.seed);
    // OPERATE_DESC is written only when operate is positive.
    if (this.operate > 0)
      localBundle.putString("OPERATE_DESC", this.operateDesc);
    // Every page except the first is marked LAZY_INIT.
    if (paramInt > 0)
      localBundle.putBoolean("LAZY_INIT", true);
    localFragment.setArguments(localBundle);
    // Cached so getCachedFragment can return it until a(ViewGroup, int, Object) removes the entry.
    this.fragments.put(paramInt, localFragment);
    return localFragment;
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    Fragment localFragment = (Fragment)super.instantiateItem(paramViewGroup, paramInt);
    this.fragments.put(paramInt, localFragment);
    return localFragment;
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    super.destroyItem(paramViewGroup, paramInt, paramObject);
    this.fragments.remove(paramInt);
  }

  @Override
  public CharSequence getPageTitle(int paramInt)
  {
    return getTitle(paramInt);
  }

  public String getTitle(int paramInt)
  {
    String str = "";
    if ((this.tags != null) && (!this.tags.isEmpty()))
      str = this.tags.get(paramInt).title;
    return str;
  }

  public void setGroupId(int paramInt)
  {
    this.groupId = paramInt;
  }

  /**
   * A non-positive value keeps any earlier description, though a() no longer writes it out.
   */
  public void setOperate(byte paramByte, String paramString)
  {
    this.operate = paramByte;
    if (paramByte > 0)
      this.operateDesc = paramString;
  }

  public void setSeed(long paramLong)
  {
    this.seed = paramLong;
  }

  public void setVideoGroupType(int paramInt)
  {
    this.videoGroupType = paramInt;
  }
}
