package com.tencent.mv.widget;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Snip list that keeps a running sum of mContentWidth as snips are added.
 */
public class TinSingleLineTextView$TextSnipList extends ArrayList<TinSingleLineTextView$TextSnip>
{
  /**
   * Only the add methods change this; removing snips leaves it as it was.
   */
  private int mTotalContentWidth = 0;

  public TinSingleLineTextView$TextSnipList()
  {
    Class clazz = NotDoVerifyClasses.class;
  }

  @Override
  public boolean add(TinSingleLineTextView$TextSnip snip)
  {
    boolean ret = super.add(snip);
    if (ret)
      this.mTotalContentWidth += snip.mContentWidth;
    return ret;
  }

  @Override
  public void add(int location, TinSingleLineTextView$TextSnip snip)
  {
    super.add(location, snip);
    // super.add throws on a bad index before the total is touched.
    this.mTotalContentWidth += snip.mContentWidth;
  }

  @Override
  public boolean addAll(Collection<? extends TinSingleLineTextView$TextSnip> collection)
  {
    boolean ret = super.addAll(collection);
    // False means the collection was empty, so there is nothing to add up.
    if (ret)
    {
      for (TinSingleLineTextView$TextSnip snip : collection)
      {
        this.mTotalContentWidth += snip.mContentWidth;
      }
    }
    return ret;
  }

  @Override
  public boolean addAll(int location, Collection<? extends TinSingleLineTextView$TextSnip> collection)
  {
    boolean ret = super.addAll(location, collection);
    if (ret)
    {
      for (TinSingleLineTextView$TextSnip snip : collection)
      {
        this.mTotalContentWidth += snip.mContentWidth;
      }
    }
    return ret;
  }

  public int getTotalContentWidth()
  {
    return this.mTotalContentWidth;
  }
}
