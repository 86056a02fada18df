/*
 * onInterceptTouchEvent watches moves while a pull is possible and claims the gesture once a
 * mostly vertical downward move passes the touch slop. onTouchEvent then calls pull for each move.
 * pull scrolls this view to a negative scrollY of half the finger travel and moves the state from
 * reset to pull, then release. On up or cancel the state becomes refreshing or is reset. The
 * header stays hidden behind a negative top padding until scrolling reveals it.
 */
package com.tencent.component.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.tencent.component.widget.internal.AbsLoadingLayout;

/**
 * A view of type T under a header that the user pulls down to refresh. The header, given by
 * setLoadingLayout, sits above the top edge; pulling scrolls it in, and releasing past its height
 * starts the refresh, which lasts until setRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
  public enum Mode
  {
    PULL_DOWN_TO_REFRESH;

    /** Only pulling down is supported, so every value maps to it. */
    public static Mode mapIntToMode(int value)
    {
      return PULL_DOWN_TO_REFRESH;
    }
  }

  public enum TextType
  {
    MAIN, SUB
  }

  /**
   * Finger travel is divided by this, so the header moves half as far as the finger.
   */
  private static final float FRICTION = 2.0F;
  /**
   * States run reset, pull, release, refreshing; only onReset returns to reset.
   */
  private static final int STATE_RESET = 0;
  private static final int STATE_PULL_TO_REFRESH = 1;
  private static final int STATE_RELEASE_TO_REFRESH = 2;
  private static final int STATE_REFRESHING = 3;
  private final int touchSlop;
  private final T refreshableView;
  private AbsLoadingLayout headerLayout;
  private int headerHeight;
  private int state = STATE_RESET;
  /**
   * initialY is where the gesture began and anchors the pull distance; lastX and lastY are
   * compared against the slop while a drag is being detected.
   */
  private float initialY;
  private float lastY;
  private float lastX;
  /**
   * Set when onInterceptTouchEvent claims the gesture; onTouchEvent ignores moves and releases
   * without it.
   */
  private boolean beingDragged;
  /**
   * These settings are kept even without a header, so setLoadingLayout can apply them to a header
   * inflated later.
   */
  private boolean showViewWhilePull = true;
  private boolean dividerVisible = true;
  private ColorStateList textColor;
  private ColorStateList subTextColor;

  public PullToRefreshBase(Context context)
  {
    this(context, null, Mode.PULL_DOWN_TO_REFRESH);
  }

  public PullToRefreshBase(Context context, AttributeSet attrs)
  {
    this(context, attrs, Mode.PULL_DOWN_TO_REFRESH);
  }

  public PullToRefreshBase(Context context, Mode mode)
  {
    this(context, null, mode);
  }

  private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    this.refreshableView = createRefreshableView(context, attrs);
    // A height of 0 with weight 1 lets this view fill whatever the header leaves.
    addView(this.refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
  }

  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  /** Whether the view is scrolled to its top, so a downward drag pulls the header. */
  protected abstract boolean isReadyForPull();

  public final T getRefreshableView()
  {
    return this.refreshableView;
  }

  public final AbsLoadingLayout getHeaderLayout()
  {
    return this.headerLayout;
  }

  /**
   * Inflates headerLayoutRes (whose root is an AbsLoadingLayout) as the header. Pulling up is not
   * supported, so footerLayoutRes is not used.
   */
  public void setLoadingLayout(int headerLayoutRes, int footerLayoutRes)
  {
    // Only one header is kept, so an earlier one is removed first.
    if (this.headerLayout != null)
      removeView(this.headerLayout);
    this.headerLayout = (AbsLoadingLayout)LayoutInflater.from(getContext()).inflate(headerLayoutRes, this, false);
    addView(this.headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    this.headerLayout.setDividerVisible(this.dividerVisible);
    this.headerLayout.setSubVisibleWhenRefreshing(this.showViewWhilePull);
    if (this.textColor != null)
      this.headerLayout.setTextColor(this.textColor);
    if (this.subTextColor != null)
      this.headerLayout.setSubTextColor(this.subTextColor);
    // Measured unconstrained right away to learn the height before any layout or pull happens.
    this.headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    this.headerHeight = this.headerLayout.getMeasuredHeight();
    // A negative top padding equal to the header height hides it above the top edge. Example: a
    // 120 px header gets padding -120 and is fully shown at scrollY -120.
    setPadding(getPaddingLeft(), -this.headerHeight, getPaddingRight(), getPaddingBottom());
    this.headerLayout.reset();
  }

  /** This view draws no pull indicators, so there is nothing to show or hide. */
  public void setShowIndicator(boolean show)
  {
  }

  public void setPullDividerVisible(boolean visible)
  {
    this.dividerVisible = visible;
    if (this.headerLayout != null)
      this.headerLayout.setDividerVisible(visible);
  }

  /** Whether the header's sub text (e.g. the last update time) stays visible while refreshing. */
  public void setShowViewWhilePull(boolean show)
  {
    this.showViewWhilePull = show;
    if (this.headerLayout != null)
      this.headerLayout.setSubVisibleWhenRefreshing(show);
  }

  public boolean getShowViewWhilePull()
  {
    return this.showViewWhilePull;
  }

  public void setTextColor(ColorStateList color, TextType type)
  {
    if (type == TextType.SUB)
      this.subTextColor = color;
    else
      this.textColor = color;
    if (this.headerLayout != null)
    {
      if (type == TextType.SUB)
        this.headerLayout.setSubTextColor(color);
      else
        this.headerLayout.setTextColor(color);
    }
  }

  public void setLastUpdatedLabel(String label)
  {
    if (this.headerLayout != null)
      this.headerLayout.setSubHeaderText(label);
  }

  public final boolean isRefreshing()
  {
    return this.state == STATE_REFRESHING;
  }

  /** Ends a refresh: the header resets and slides out. */
  public void setRefreshComplete(boolean hasMoreData)
  {
    // Does nothing when already reset, so repeated calls do not restart the slide-out animation.
    if (this.state != STATE_RESET)
      onReset();
  }

  /** The user started pulling the header in. */
  protected void onPullStart()
  {
    this.headerLayout.pullToRefresh();
  }

  /** Refreshing starts; with doScroll the header is scrolled fully into view. */
  protected void onRefreshing(boolean doScroll)
  {
    this.headerLayout.refreshing();
    // Scrolling to -headerHeight leaves exactly the header in view, whatever the pull overshoot
    // was.
    if (doScroll)
      smoothScrollTo(-this.headerHeight);
  }

  protected void onReset()
  {
    this.state = STATE_RESET;
    // Clearing the drag here means further moves of the current gesture are ignored.
    this.beingDragged = false;
    if (this.headerLayout != null)
      this.headerLayout.reset();
    smoothScrollTo(0);
  }

  private void smoothScrollTo(int y)
  {
    // Animates the scrollY property for 200 ms; negative values reveal the header, 0 hides it.
    ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y).setDuration(200L).start();
  }

  private boolean canPull()
  {
    // No pulling without a header, during a refresh, or when the content is not at its top.
    return this.headerLayout != null && this.state != STATE_REFRESHING && isReadyForPull();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // When no pull is possible, events go to the children untouched.
    if (!canPull())
      return false;
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        this.initialY = this.lastY = event.getY();
        this.lastX = event.getX();
        this.beingDragged = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dy = event.getY() - this.lastY;
        // Claims only a downward move past the slop that is larger than the sideways move; e.g.
        // with slop 8, dy 10 and dx 4 claims, dy 10 and dx 12 does not.
        if (dy > this.touchSlop && dy > Math.abs(event.getX() - this.lastX))
        {
          this.lastY = event.getY();
          this.beingDragged = true;
        }
        break;
      default:
        // Up, cancel and any other action end the drag.
        this.beingDragged = false;
        break;
    }
    return this.beingDragged;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        // A down that reaches here is taken only when a pull is possible, restarting the distance
        // from this point.
        if (!canPull())
          return false;
        this.initialY = this.lastY = event.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        // Moves count only after onInterceptTouchEvent has set beingDragged.
        if (!this.beingDragged)
          return false;
        this.lastY = event.getY();
        pull();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (!this.beingDragged)
          return false;
        this.beingDragged = false;
        // Released past the header height, the refresh starts and the header scrolls fully in;
        // otherwise the header slides back out.
        if (this.state == STATE_RELEASE_TO_REFRESH)
        {
          this.state = STATE_REFRESHING;
          onRefreshing(true);
        }
        else
        {
          onReset();
        }
        return true;
    }
    return false;
  }

  private void pull()
  {
    // Only downward travel counts: upward travel is clamped to 0. Example: start 100, now 340
    // gives -240 / 2 = -120, so scrollY -120.
    int scroll = Math.round(Math.min(this.initialY - this.lastY, 0.0F) / FRICTION);
    scrollTo(0, scroll);
    int distance = Math.abs(scroll);
    // No travel leaves the state unchanged.
    if (distance == 0)
      return;
    // The first movement enters the pull state and tells the header once.
    if (this.state == STATE_RESET)
    {
      this.state = STATE_PULL_TO_REFRESH;
      onPullStart();
    }
    // Progress is the fraction of the header height, e.g. 60 / 120 = 0.5; skipped when the height
    // is 0.
    if (this.headerHeight > 0)
      this.headerLayout.onPull((float)distance / this.headerHeight);
    // Crossing the header height switches between pull and release either way; with a 120 px
    // header, 121 means release and 120 means pull again.
    if (this.state == STATE_PULL_TO_REFRESH && distance > this.headerHeight)
    {
      this.state = STATE_RELEASE_TO_REFRESH;
      this.headerLayout.releaseToRefresh();
    }
    else if (this.state == STATE_RELEASE_TO_REFRESH && distance <= this.headerHeight)
    {
      this.state = STATE_PULL_TO_REFRESH;
      this.headerLayout.pullToRefresh();
    }
  }
}
