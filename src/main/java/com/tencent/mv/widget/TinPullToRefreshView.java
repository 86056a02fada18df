/*
 * Supplies two parts of a pull-to-refresh list: a single call that styles the view and its header,
 * and LoadLayout, the footer that shows load-more progress. LoadLayout is a small state machine.
 * setState and isStateSwitchAllowed both go through checkStateSwitch, and only an accepted switch
 * changes the stored state and the footer's text, spinner and visibility. checkStateSwitch's rules
 * are what stop duplicate loads and keep the footer at no-data until it is reset.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.component.widget.PullToRefreshAdapterViewBase;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.mv.common.ColorResources;
import com.tencent.mv.common.LayoutIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.log.QZoneLog;

public class TinPullToRefreshView {
	static final String TAG = TinPullToRefreshView.class.getSimpleName();

	public TinPullToRefreshView() {
		Class clazz = NotDoVerifyClasses.class;
	}

	/**
	 * This method styles a pull-to-refresh list view: no over-scroll, no indicator or divider,
	 * themed text colors and the custom loading layout.
	 * 
	 * @param view the pull-to-refresh view which will be styled.
	 * @param context context used to read the resources.
	 */
	public void applyStyle(PullToRefreshAdapterViewBase<? extends AbsListView> view, Context context) {
		// setOverScrollMode exists only from API level 9, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= 9) {
			view.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		// stylish, remove usless outlines
		view.setShowIndicator(false);
		view.setPullDividerVisible(false);
		view.setShowViewWhilePull(false);

		Resources resources = context.getResources();
		view.setTextColor(resources.getColorStateList(ColorResources.color_t1_content), PullToRefreshBase.TextType.MAIN);
		view.setTextColor(resources.getColorStateList(ColorResources.color_t2_content), PullToRefreshBase.TextType.SUB);
		view.setLoadingLayout(LayoutIds.tin_pull_loading_layout, 0);
	}

	/**
	 * Footer view of the list that shows the load-more state.
	 */
	public static class LoadLayout extends FrameLayout
	{
	  static final int STATE_INITIAL = 0;
	  static final int STATE_INITIAL_LOADING = 1;
	  static final int STATE_LOADING = 2;
	  static final int STATE_LOAD = 3;
	  static final int STATE_NO_DATA = 4;
	  static final int STATE_MANUAL = 5;
	  private LinearLayout contentLayout;
	  private ProgressBar progressBar;
	  private TextView textView;
	  private View divider;
	  /**
	   * Text for each state. setLoadMoreText and setLoadingText only store their text, which is
	   * shown the next time the matching state is applied.
	   */
	  private String loadMoreText;
	  private String loadingMoreText;
	  private String noMoreDataText;
	  private String loadingText;
	  private String loadMoreManualText;
	  /**
	   * The state is -1 before the first applyState. checkStateSwitch treats any negative old
	   * state as allowing every switch.
	   */
	  private int state = -1;
	  private Context context;

	  public LoadLayout(Context context)
	  {
	    super(context);
	    this.context = context;
	    // loadStrings runs before initViews, so every text field is set before any state is
	    // applied.
	    loadStrings();
	    initViews();
	    Class clazz = NotDoVerifyClasses.class;
	  }

	  public void setLoadMoreText(String text)
	  {
	    this.loadMoreText = text;
	  }

	  /**
	   * Besides storing the text, this shows it at once, even when the footer is in another state.
	   */
	  public void setLoadingMoreText(String text)
	  {
	    this.loadingMoreText = text;
	    this.textView.setText(this.loadingMoreText);
	  }

	  public void setNoMoreDataText(String text)
	  {
	    this.noMoreDataText = text;
	    this.textView.setText(this.noMoreDataText);
	  }

	  public void setLoadingText(String text)
	  {
	    this.loadingText = text;
	  }

	  /**
	   * Returns false, and changes nothing, when checkStateSwitch refuses the switch. The debug
	   * log is written either way.
	   */
	  public boolean setState(int newState)
	  {
	    QZoneLog.debug(TinPullToRefreshView.TAG, "setState = " + newState);
	    return applyState(newState);
	  }

	  public int getState()
	  {
	    return this.state;
	  }

	  /**
	   * Asks whether applyState would accept newState now, without changing anything. Callers use
	   * it to decide before notifying listeners.
	   */
	  public boolean isStateSwitchAllowed(int newState)
	  {
	    return checkStateSwitch(this.state, newState);
	  }

	  public void setVisible(boolean visible)
	  {
	    // This visibility lasts only until the next applyState, which sets contentLayout's
	    // visibility for every known state.
	    this.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	  }

	  public void setDividerVisible(boolean visible)
	  {
	    this.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
	  }

	  private void loadStrings()
	  {
	    this.loadMoreText = getResources().getString(StringIds.load_more);
	    this.loadingMoreText = getResources().getString(StringIds.loading_more);
	    this.noMoreDataText = getResources().getString(StringIds.load_more_no_data);
	    this.loadingText = getResources().getString(StringIds.loading);
	    this.loadMoreManualText = getResources().getString(StringIds.load_more_manual);
	  }

	  private void initViews()
	  {
	    // Inflated without a parent, so the root's layout params are replaced by the MATCH_PARENT
	    // params added below.
	    this.contentLayout = ((LinearLayout)LayoutInflater.from(this.context).inflate(LayoutIds.tin_widget_comm_load_more, null));
	    this.progressBar = ((ProgressBar)this.contentLayout.findViewById(ViewIds.progress));
	    this.textView = ((TextView)this.contentLayout.findViewById(ViewIds.text));
	    this.divider = this.contentLayout.findViewById(ViewIds.divider);
	    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	    addView(this.contentLayout, layoutParams);
	    // From state -1 this switch is always accepted, so the footer starts with its content
	    // GONE.
	    applyState(STATE_INITIAL);
	  }

	  private boolean applyState(int newState)
	  {
	    boolean result = false;
	    if (checkStateSwitch(this.state, newState))
	    {
	      // The state is stored before the views change, so getState matches even for a value that
	      // has no case below.
	      this.state = newState;
	      switch (newState)
	      {
	      case STATE_INITIAL:
	        this.contentLayout.setVisibility(View.GONE);
	        break;
	      // A pull-triggered load shows loadingText with no spinner, while a load-more round shows
	      // the spinner.
	      case STATE_INITIAL_LOADING:
	        this.progressBar.setVisibility(View.GONE);
	        this.textView.setText(this.loadingText);
	        this.contentLayout.setVisibility(View.VISIBLE);
	        break;
	      case STATE_LOADING:
	        this.progressBar.setVisibility(View.VISIBLE);
	        this.textView.setText(this.loadingMoreText);
	        this.contentLayout.setVisibility(View.VISIBLE);
	        break;
	      case STATE_LOAD:
	        this.progressBar.setVisibility(View.GONE);
	        this.textView.setText(this.loadMoreText);
	        this.contentLayout.setVisibility(View.VISIBLE);
	        break;
	      case STATE_NO_DATA:
	        this.progressBar.setVisibility(View.GONE);
	        this.textView.setText(this.noMoreDataText);
	        // The no-data text is set but the content is hidden, so nothing shows at the end of
	        // the list.
	        this.contentLayout.setVisibility(View.GONE);
	        break;
	      case STATE_MANUAL:
	        this.progressBar.setVisibility(View.GONE);
	        this.textView.setText(this.loadMoreManualText);
	        this.contentLayout.setVisibility(View.VISIBLE);
	        break;
	      default:
	        break;
	      }
	      result = true;
	    }
	    return result;
	  }

	  /**
	   * -1 or STATE_INITIAL accept any new state. The two loading states accept STATE_INITIAL,
	   * STATE_LOAD, STATE_NO_DATA or STATE_MANUAL. STATE_LOAD and STATE_MANUAL accept anything but
	   * themselves. STATE_NO_DATA accepts only STATE_INITIAL or STATE_INITIAL_LOADING. Example:
	   * STATE_LOADING to STATE_LOADING is refused, so a second load-more trigger is dropped.
	   */
	  private boolean checkStateSwitch(int oldState, int newState)
	  {
	    QZoneLog.debug(TinPullToRefreshView.TAG, "checkStateSwitch, oldState = " + oldState + ", newstate = " + newState);
	    if (oldState < 0)
	    {
	      return true;
	    }
	    switch (oldState)
	    {
	    case STATE_INITIAL:
	      return true;
	    case STATE_INITIAL_LOADING:
	    case STATE_LOADING:
	      switch (newState)
	      {
	      case STATE_INITIAL:
	      case STATE_LOAD:
	      case STATE_NO_DATA:
	      case STATE_MANUAL:
	        return true;
	      default:
	        return false;
	      }
	    case STATE_LOAD:
	      switch (newState)
	      {
	      case STATE_INITIAL:
	      case STATE_INITIAL_LOADING:
	      case STATE_LOADING:
	      case STATE_NO_DATA:
	      case STATE_MANUAL:
	        return true;
	      default:
	        return false;
	      }
	    case STATE_NO_DATA:
	      switch (newState)
	      {
	      case STATE_INITIAL:
	      case STATE_INITIAL_LOADING:
	        return true;
	      default:
	        return false;
	      }
	    case STATE_MANUAL:
	      switch (newState)
	      {
	      case STATE_INITIAL:
	      case STATE_INITIAL_LOADING:
	      case STATE_LOADING:
	      case STATE_LOAD:
	      case STATE_NO_DATA:
	        return true;
	      default:
	        return false;
	      }
	    // An old state outside 0 to 5 blocks every switch.
	    default:
	      return false;
	    }
	  }
	}
}
