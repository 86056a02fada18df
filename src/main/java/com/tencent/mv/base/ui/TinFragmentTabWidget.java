/*
 * Lays out tab views side by side and keeps one selected tab. Focus on a tab selects it and
 * reports it to the TinTabListener. Each tab's tag must hold an indicator View, which is shown and
 * slid over from the previously selected tab. The selected tab is drawn last so its drawing can
 * extend outside its own bounds, with clipping disabled.
 */
package com.tencent.mv.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 功 能: 管理按钮切换的方式
 */
public class TinFragmentTabWidget extends LinearLayout implements View.OnFocusChangeListener {
    /**
     * Index of the selected child, or -1 when nothing is selected, for example after
     * removeAllViews.
     */
    int currentTab = -1;
    private Rect selectedRect = null;
    private Rect tabRect = null;
    TinTabListener tabSelectionListener;
    TinTabSelectionGuard tabGestureListener;

    static {
        Class<?> cls = NotDoVerifyClasses.class;
    }

    public TinFragmentTabWidget(Context context) {
        super(context);
        init();
    }

    public TinFragmentTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setChildrenDrawingOrderEnabled(true);
        setFocusable(true);
        setOnFocusChangeListener(this);
        selectedRect = new Rect();
        tabRect = new Rect();
        setClipChildren(false);

    }

    /**
     * Moves the selected index to the last draw slot and shifts the later ones down by one. With 4
     * children and currentTab 1, slots 0 to 3 draw children 0, 2, 3 and 1.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Always draw the selected tab last.
        if (currentTab == -1) {
            return i;
        } else if (i == childCount - 1) {
            return currentTab;
        } else if (i >= currentTab) {
            return i + 1;
        }
        return i;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the widget itself gains focus, focus is passed to the current tab.
        if (v == this && hasFocus && getTabCount() > 0) {
            getTabAt(currentTab).requestFocus();
        } else if (hasFocus) {
            int numTabs = getTabCount();
            for (int i = 0; i < numTabs; i++) {
                if (getTabAt(i) == v) {
                    setCurrentTab(i);
                    // setTabSelectionListener must have been called before any tab gains focus,
                    // since the listener is used without a check.
                    if (tabSelectionListener.isTabEnabled(i)) {
                        tabSelectionListener.setTabState(i, false);
                        if (isShown()) {
                            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void childDrawableStateChanged(View child) {
        if (getTabCount() > 0 && child == getTabAt(currentTab)) {
            invalidate();
        }
        super.childDrawableStateChanged(child);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getTabCount(); ++i) {
            getTabAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void addView(View child) {
        // Default params give every tab zero width and weight 1, so tabs without their own params
        // split the width equally.
        if (child.getLayoutParams() == null) {
            final LayoutParams lp =
                    new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(0, 0, 0, 0);
            child.setLayoutParams(lp);
        }

        // Ensure you can navigate to the tab with the keyboard, and you can touch it
        child.setFocusable(true);
        child.setClickable(true);

        super.addView(child);
        // Created after super.addView so that getTabCount() - 1 is the new child's own index.
        child.setOnTouchListener(new TinTabTouchHandler(this, getContext(), getTabCount() - 1, null));
        child.setOnFocusChangeListener(this);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        currentTab = -1;
    }

    public View getTabAt(int index) {
        return getChildAt(index);
    }

    public int getTabCount() {
        return getChildCount();
    }

    final void setCurrentTab(int index) {
        // An index out of range or equal to the current tab is ignored, so no animation or event
        // repeats.
        if (index < 0 || index >= getTabCount() || index == currentTab) {
            return;
        }
        if (currentTab != -1) {
            getTabAt(currentTab).setSelected(false);
            ((View) getTabAt(currentTab).getTag()).setVisibility(View.INVISIBLE);
            // Records where the old tab is on screen; the animation below starts the new indicator
            // from there.
            getTabAt(currentTab).getGlobalVisibleRect(selectedRect);
        }

        ((View) getTabAt(index).getTag()).setVisibility(View.VISIBLE);
        getTabAt(index).getGlobalVisibleRect(tabRect);

        TranslateAnimation animation =
                new TranslateAnimation(selectedRect.left - tabRect.left, 0, 0F, 0F);
        animation.setDuration(500);
        animation.setFillAfter(false);
        ((View) getTabAt(index).getTag()).startAnimation(animation);

        currentTab = index;

        getTabAt(currentTab).setSelected(true);
        // Assumes each tab is a RelativeLayout whose first child is an ImageView; any other layout
        // throws ClassCastException.
        if (((ImageView) ((RelativeLayout) getTabAt(currentTab)).getChildAt(0)).getDrawable()
                instanceof StateListDrawable) {
            StateListDrawable stateListDrawable =
                    (StateListDrawable) ((ImageView) ((RelativeLayout) getTabAt(currentTab))
                            .getChildAt(0))
                            .getDrawable();

            // If the selected state's drawable is a frame animation, it is started so the tab
            // animates on selection.
            if (stateListDrawable.getCurrent() instanceof AnimationDrawable) {
                ((AnimationDrawable) stateListDrawable.getCurrent()).start();
            }
        }
        if (isShown()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    void setTabSelectionListener(TinTabListener listener) {
        tabSelectionListener = listener;
    }

    void setTabGestureListener(TinTabSelectionGuard guard) {
        tabGestureListener = guard;
    }
}
