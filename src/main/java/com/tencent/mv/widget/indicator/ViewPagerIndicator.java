/*
 * Horizontal tab strip kept in step with a ViewPager, using title and icon views supplied by the
 * caller. Exactly one tab is drawn as selected. Clicks arrive at onClick, which either reports a
 * re-click or selects the tab, then moves the pager. Pager page changes come back through
 * onPageSelected into the same selectTab. currentPosition is the shared state. setTabs must run
 * before any click or page change, because selectTab walks the tabs array.
 */
package com.tencent.mv.widget.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private int currentPosition;
    private IndicatorTab[] tabs;
    private OnReClickCurrentItemListener reClickListener;
    private OnSwitchTabListener switchTabListener;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        this(context, null);
        // Reference to NotDoVerifyClasses, the class-verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        // 0 is LinearLayout.HORIZONTAL, so tabs are laid out in a row.
        setOrientation(0);
    }

    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && (tag instanceof Integer)) {
            int index = ((Integer) tag).intValue();
            // A click on the current tab goes to the re-click listener. With no listener set, it
            // falls to selectTab, which only refreshes the views because the position is
            // unchanged.
            if (index == this.currentPosition && this.reClickListener != null) {
                this.reClickListener.onReClickCurrentItem(index);
            } else {
                selectTab(index);
            }
            // Runs in both branches and jumps without animation. By now currentPosition already
            // equals index, so any onPageSelected this triggers reselects the same tab without
            // firing switch events.
            scrollToItem(index);
        }
    }

    private void scrollToItem(int index) {
        // Skipping the call when the pager already shows this page avoids a redundant page change.
        if (this.viewPager != null && this.viewPager.getCurrentItem() != index) {
            this.viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes land here. A page already chosen by a click matches currentPosition, so the
        // switch listener is not notified twice.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The pager's page changes select tabs from now on, and tab clicks move it.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    public void setOnSwichTabListener(OnSwitchTabListener listener) {
        this.switchTabListener = listener;
    }

    public void setOnReClickCurrentItemListener(OnReClickCurrentItemListener listener) {
        this.reClickListener = listener;
    }

    /**
     * Takes one title and one icon view per tab, in page order. Each title is tagged with its
     * index and clicks on it come to onClick.
     */
    public void setTabs(TextView[] titles, ImageView[] icons) {
        // Icons are indexed by the titles' positions, so the icons array must be at least as long
        // as titles.
        this.tabs = new IndicatorTab[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Passing null only selects the package-visible constructor.
            this.tabs[i] = new IndicatorTab(this, null);
            this.tabs[i].titleView = titles[i];
            this.tabs[i].iconView = icons[i];
            titles[i].setTag(Integer.valueOf(i));
            titles[i].setOnClickListener(this);
        }
        // Applies selection styling to the new views at the position already current, which is 0
        // on first use. No switch events fire, because the position does not change.
        selectTab(this.currentPosition);
    }

    private void selectTab(int position) {
        // Fires only on a real change with a listener set, unselected first. For example, moving
        // from 0 to 2 calls onTabUnselected(0), then onTabSelected(2).
        if (!(this.currentPosition == position || this.switchTabListener == null)) {
            this.switchTabListener.onTabUnselected(this.currentPosition);
            this.switchTabListener.onTabSelected(position);
        }
        // Stored even with no listener, so later clicks and page changes compare against it.
        this.currentPosition = position;
        for (int i = 0; i < this.tabs.length; i++) {
            if (i == position) {
                updateTab(this.tabs[i].iconView, this.tabs[i].titleView, true);
            } else {
                updateTab(this.tabs[i].iconView, this.tabs[i].titleView, false);
            }
        }
    }

    private void updateTab(ImageView icon, TextView label, boolean selected) {
        // Selected state and fake bold change together, and only when the label's state actually
        // flips.
        if (label.isSelected() != selected) {
            label.setSelected(selected);
            label.getPaint().setFakeBoldText(selected);
        }
        // Only the selected tab shows its icon. GONE also removes the others' icons from layout.
        if (selected) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }
}
