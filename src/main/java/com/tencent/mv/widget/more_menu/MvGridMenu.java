/*
 * Shows menu items as a dialog: a bottom-anchored column of two horizontally scrolling rows over a
 * dimmed root frame. Construction builds the column, then the first and second rows inside it,
 * then the frame, through overridable create hooks. Cells added with addMenuItem share one
 * listener, which passes the cell's id to the OnMenuItemClickListener and dismisses the dialog
 * when that returns true. An unconsumed touch or the menu key closes the dialog.
 */
package com.tencent.mv.widget.more_menu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashSet;

public class MvGridMenu extends Dialog {

    public enum Mode {
        NO_STRETCH,
        AUTO_FIT;

        Mode() {
            Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
        }
    }

    /**
     * One instance serves every cell and tells them apart by the view id that addMenuItem sets.
     */
    private View.OnClickListener itemClickListener = new ItemClickDismissListener(this);
    private OnMenuItemClickListener menuListener;

    // UI
    private ViewGroup rootLayout;
    private ViewGroup contentLayout;
    private ShareHorizontalListView firstRowView;
    private ShareHorizontalListView secondRowView;

    // 一些配置
    private Mode mode = Mode.AUTO_FIT;
    /**
     * Field initializers run before the constructor body, so initViews already sees BOTTOM when it
     * lays out contentLayout.
     */
    private int gravity = Gravity.BOTTOM;
    private int columns = 4;

    /**
     * A repeated id makes addMenuItem throw. This keeps view ids unique, so each click maps to
     * exactly one item.
     */
    private final HashSet<Integer> addedItemIds = new HashSet<Integer>();
    private final HashSet<Integer> itemIdSet = new HashSet<Integer>();

    public MvGridMenu(Context context, int theme) {
        super(context, theme);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    protected MvGridMenu(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MvGridMenu(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @SuppressLint("InlinedApi")
    private void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Both row factories add to contentLayout, so it must be built first. Creating the first
        // row before the second fixes their top-to-bottom order.
        contentLayout = createContentLayout();
        firstRowView = createFirstRowView();
        secondRowView = createSecondRowView();
        rootLayout = new FrameLayout(getContext());
        // ARGB black at alpha 0x66, which is 102 of 255, or about 40% opaque.
        rootLayout.setBackgroundColor(0x66000000);
        rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        setContentView(rootLayout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach this method. Cancelling on ACTION_DOWN closes
        // the dialog at the press rather than at the release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancel();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses dismiss rather than cancel, so no cancel listener runs; the key event still goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected MenuItemView addMenuItem(ShareHorizontalListView parent, int id, CharSequence label, int icon) {
        // The check runs before any view is created, so a rejected call leaves both rows
        // unchanged.
        if (addedItemIds.contains(id)) {
            throw new RuntimeException("item already added with id " + id);
        }
        addedItemIds.add(id);
        itemIdSet.add(id);
        MenuItemView item = createMenuItem();
        item.getView().setId(id);
        item.setLabel(label);
        item.setIcon(getContext().getResources().getDrawable(icon));
        item.getView().setOnClickListener(itemClickListener);
        parent.addItem(item.getView());
        return item;
    }

    public void setColumns(int columns) {
        if (this.columns != columns) {
            this.columns = columns;
        }
    }

    public void setMenuListener(OnMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * The result decides whether ItemClickDismissListener dismisses the dialog. With no listener
     * set, it returns false and the dialog stays open.
     */
    boolean notifyItemClick(View item) {
        if (menuListener != null) {
            return menuListener.onMenuItemClick(this, item.getId());
        }
        return false;
    }

    // ////////////////////////////////////////////////////////////////////////
    // 以下为创建 UI 组件用的方法, 子类可以重写这些方法, 自行创建 UI 组件

    protected ViewGroup createContentLayout() {
        // During construction the field is still null, so a new column is built. Later calls
        // return the existing one.
        if (contentLayout != null) {
            return contentLayout;
        }

        LinearLayout result = new LinearLayout(getContext());
        result.setOrientation(LinearLayout.VERTICAL);

        return result;
    }

    protected ShareHorizontalListView createSecondRowView() {
        ShareHorizontalListView hsvListView = null;
        // Reuses an existing row; a new one is appended to contentLayout, which must already be
        // set.
        if (secondRowView != null) {
            hsvListView = secondRowView;
        }
        else {
            hsvListView = new ShareHorizontalListView(getContext());
            contentLayout.addView(hsvListView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return hsvListView;
    }

    protected ShareHorizontalListView createFirstRowView() {
        ShareHorizontalListView hsvListView = null;
        if (firstRowView != null) {
            hsvListView = firstRowView;
        }
        else {
            hsvListView = new ShareHorizontalListView(getContext());
            contentLayout.addView(hsvListView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return hsvListView;
    }

    /**
     * Called once per addMenuItem; override it to supply another MenuItemView.
     */
    protected MenuItemView createMenuItem() {
        return new MenuItemLayout(getContext());
    }

}
