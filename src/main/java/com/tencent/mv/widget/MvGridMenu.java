/*
 * Full-screen translucent Dialog that places a container with an operate grid and a share grid at
 * the bottom of a dimmed frame, and turns taps on added items into ItemSelectListener calls. The
 * constructor builds the views through the overridable createContainer, createOperateGrid and
 * createShareGrid hooks, so subclasses can supply their own layout. addItem then records each id
 * once across both grids and recomputes the target grid's columns from the shared item total.
 */
package com.tencent.mv.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.component.widget.CustomGridLayout;

import java.util.HashSet;

public class MvGridMenu extends Dialog {

    /**
     * Every added item shares this handler: the ItemSelectListener is called first, then the
     * ItemClickListener delegate, which runs even when the listener is unset or returned true.
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        private final View.OnClickListener delegate = new ItemClickListener(MvGridMenu.this);

        @Override
        public void onClick(View v) {
            dispatchItemClick(v);
            delegate.onClick(v);
        }
    };

    private ItemSelectListener itemSelectListener;
    private ViewGroup menuLayout;
    private CustomGridLayout operateGrid;
    private CustomGridLayout shareGrid;

    private ViewGroup rootFrame;

    /**
     * Order matters: the container must exist before the default grid hooks append grids to it,
     * and the defaults append operateGrid first, so it sits above shareGrid. Subclass overrides of
     * the hooks run here, before the subclass constructor body.
     */
    @SuppressLint("InlinedApi")
    private void setupView() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        menuLayout = createContainer();
        operateGrid = createOperateGrid();
        shareGrid = createShareGrid();

        operateGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        shareGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        rootFrame = new FrameLayout(getContext());
        // A partly transparent ARGB colour that fills the whole frame behind the menu.
        rootFrame.setBackgroundColor(0x66000000);
        // Uses the gravity field, BOTTOM; its initializer has already run because it belongs to
        // this class.
        rootFrame.addView(menuLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity));

        setContentView(rootFrame);
    }

    /**
     * A down touch that reaches the dialog itself, not consumed by any view, cancels it; other
     * actions get the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.cancel();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key dismisses the dialog but is still passed on to the default handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                this.dismiss();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ids must be unique across both grids, since one set tracks them, and a repeat throws before
     * any view is built. Only the passed grid's column count is recomputed, though the count
     * includes items from both grids.
     */
    protected MenuItem addItem(CustomGridLayout grid, int id, CharSequence title, int iconResourceId) {
        if (addedItemIds.contains(id)) {
            throw new RuntimeException("item already added with id " + id);
        }

        addedItemIds.add(id);
        visibleItemIds.add(id);

        MenuItem item = createItemView();
        item.getView().setId(id);
        item.setTitle(title);
        item.setIcon(getContext().getResources().getDrawable(iconResourceId));
        item.getView().setOnClickListener(itemClickHandler);

        grid.addView(item.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: with columnCount 4 under AUTO_FIT, the first item gives 1 column, the third
        // gives 3, and the fifth and later stay at 4.
        grid.setNumColumns(computeColumns());

        return item;
    }

    private int columnCount = 4;
    private Mode stretchMode = Mode.AUTO_FIT;

    /**
     * A changed count re-sets both grids, so both must already exist; they do once the constructor
     * has run.
     */
    public void setColumnCount(int columnCount) {
        if (this.columnCount != columnCount) {
            this.columnCount = columnCount;

            shareGrid.setNumColumns(computeColumns());
            operateGrid.setNumColumns(computeColumns());
        }
    }

    /**
     * AUTO_FIT returns min(columnCount, item count): 2 items with columnCount 4 give 2 columns,
     * and no items give 0.
     */
    private int computeColumns() {
        int numColumns = columnCount;

        switch (stretchMode) {
            case AUTO_FIT:
                numColumns = Math.min(columnCount, getItemCount());
                break;
            case NO_STRETCH:
            default:
                numColumns = columnCount;
                break;
        }

        return numColumns;
    }

    private int gravity = Gravity.BOTTOM;

    public MvGridMenu(Context context, int theme) {
        super(context, theme);

        setupView();
    }

    @SuppressWarnings("UnusedDeclaration")
    public MvGridMenu(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);

    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Counts ids from both grids. Ids are only ever added, so hiding an item does not lower the
     * count.
     */
    public int getItemCount() {
        return visibleItemIds.size();
    }

    private final HashSet<Integer> addedItemIds = new HashSet<Integer>();
    private final HashSet<Integer> visibleItemIds = new HashSet<Integer>();

    /**
     * Passes the clicked view's id, which addItem set to the item id.
     */
    private boolean dispatchItemClick(View v) {
        if (itemSelectListener != null) {
            return itemSelectListener.onItemSelected(MvGridMenu.this, v.getId());
        } else {
            return false;
        }
    }

    /**
     * The default hooks return the existing view on a repeat call, so nothing new is built.
     */
    protected ViewGroup createContainer() {
        if (menuLayout != null) {
            return menuLayout;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Needs menuLayout to exist, since the new grid is appended to it.
     */
    protected CustomGridLayout createShareGrid() {
        if (shareGrid != null) {
            return shareGrid;
        }

        CustomGridLayout grid = new CustomGridLayout(getContext());

        menuLayout.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return grid;
    }

    protected CustomGridLayout createOperateGrid() {
        if (operateGrid != null) {
            return operateGrid;
        }

        CustomGridLayout grid = new CustomGridLayout(getContext());

        menuLayout.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return grid;
    }

    /**
     * Default item view; MoreGridMenu replaces it with QzoneItemView.
     */
    protected MenuItem createItemView() {
        return new MenuItemView(getContext());
    }

    /**
     * Chooses how computeColumns works: AUTO_FIT caps columns at the item count, NO_STRETCH always
     * uses columnCount.
     */
    public enum Mode {
        NO_STRETCH,
        AUTO_FIT
    }
}
