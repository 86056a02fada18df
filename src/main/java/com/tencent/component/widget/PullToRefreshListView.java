/*
 * Supplies a plain ListView as the scrollable child of the pull-to-refresh container; all other
 * behavior is inherited.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull to refresh over a ListView.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView>
{
  public PullToRefreshListView(Context context)
  {
    super(context);
  }

  public PullToRefreshListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public PullToRefreshListView(Context context, Mode mode)
  {
    super(context, mode);
  }

  @Override
  protected ListView createRefreshableView(Context context, AttributeSet attrs)
  {
    ListView view = new ListView(context, attrs);
    // The platform android.R.id.list id lets a lookup by that id find this list.
    view.setId(android.R.id.list);
    return view;
  }
}
