/*
 * Adds the list-specific part of pull to refresh. Readiness is judged from the list's first
 * visible item. Every constructor installs a scroll listener on the list that forwards scroll
 * state changes to an overridable hook.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * Pull to refresh over a list-like view; ready to pull when its first item is fully shown.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
{
  public PullToRefreshAdapterViewBase(Context context)
  {
    super(context);
    listenToScroll();
  }

  public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    listenToScroll();
  }

  public PullToRefreshAdapterViewBase(Context context, Mode mode)
  {
    super(context, mode);
    listenToScroll();
  }

  private void listenToScroll()
  {
    // A scroll listener set on the list later replaces this one and stops the onScrollStateChanged
    // calls.
    getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        PullToRefreshAdapterViewBase.this.onScrollStateChanged(view, scrollState);
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
      {
      }
    });
  }

  /** The list's scroll state changed. */
  protected void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  @Override
  protected boolean isReadyForPull()
  {
    T view = getRefreshableView();
    // An empty list, or one with no child views yet, counts as being at its top, so the header can
    // still be pulled.
    if (view.getCount() == 0 || view.getChildCount() == 0)
      return true;
    View first = view.getChildAt(0);
    // Example: top at -5 with top padding 0 means the first item is partly hidden, so the list is
    // not ready.
    return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop();
  }
}
