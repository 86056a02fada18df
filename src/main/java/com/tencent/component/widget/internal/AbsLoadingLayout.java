/*
 * Declares, without implementing, what a pull-to-refresh header must offer: state changes and a
 * progress callback, plus setters for the main and sub texts, their sizes and colors, three
 * drawables, the pull animation and a divider. Concrete subclasses supply every behavior. This
 * class only passes its constructor arguments on to FrameLayout.
 */
package com.tencent.component.widget.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The header a PullToRefreshBase shows while pulling and refreshing. The pull view moves it
 * through pullToRefresh, releaseToRefresh, refreshing and reset, and reports the pull distance as
 * a fraction of the header height through onPull.
 */
public abstract class AbsLoadingLayout extends FrameLayout
{
  /**
   * The three constructors match FrameLayout's, so a subclass can be created in code or inflated
   * from XML with attributes and a default style.
   */
  public AbsLoadingLayout(Context context)
  {
    super(context);
  }

  public AbsLoadingLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AbsLoadingLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public abstract void reset();

  public abstract void pullToRefresh();

  public abstract void releaseToRefresh();

  public abstract void refreshing();

  public abstract void onPull(float pullProgress);

  public abstract void setPullLabel(String label);

  public abstract void setReleaseLabel(String label);

  public abstract void setRefreshingLabel(String label);

  public abstract void setSubHeaderText(CharSequence label);

  public abstract void setSubVisibleWhenRefreshing(boolean visible);

  public abstract void setTextSize(float size);

  public abstract void setTextColor(ColorStateList color);

  /**
   * Takes one fixed color int, while the overload above takes a ColorStateList that can vary with
   * the view's state.
   */
  public abstract void setTextColor(int color);

  public abstract void setSubTextSize(float size);

  public abstract void setSubTextColor(ColorStateList color);

  /**
   * Same split as for the main text: a single color int here, and a state-dependent list in the
   * overload above.
   */
  public abstract void setSubTextColor(int color);

  public abstract void setLoadingDrawable(Drawable drawable);

  public abstract void setPullDrawable(Drawable drawable);

  public abstract void setReleaseDrawable(Drawable drawable);

  public abstract void setPullAnimationEnabled(boolean enabled);

  public abstract void setDividerVisible(boolean visible);
}
