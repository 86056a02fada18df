/*
 * Lays out one diagonal row of three rhombus cells, each with a checkable rounded rect, and keeps
 * them in step with a bound tag item. The constructor inflates the cells, gathers them and their
 * rects, wires the shared check handler and rotates the row. bindItem shows the labels and
 * restores checked states with the handler detached. After that, taps go through
 * CheckChangeHandler, which reads this row's data, position and listener. onMeasure sizes the
 * rotated row and sets its margin from the cell count.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.roundrectpathview.RoundRectCheckable;

@SuppressLint("ViewConstructor")
class RhombicItemLayout extends LinearLayout implements RhombicCellContainer {
    private static final double SQRT_2 = Math.sqrt(2);

    private final RhombicCellView firstView;
    private final RhombicCellView secondView;
    private final RhombicCellView thirdView;
    private final RhombicCellView views[];

    /**
     * Package-visible so CheckChangeHandler can tell by identity which cell's rect changed.
     */
    final RoundRectCheckable firstRoundRect;
    final RoundRectCheckable secondRoundRect;
    final RoundRectCheckable thirdRoundRect;
    private final RoundRectCheckable roundRects[];

    /**
     * Set from the adapter's view type (0 for the first row, 1 otherwise); only onMeasure reads
     * it.
     */
    private int side = 1;

    /**
     * Item, position and listener of the current binding, read by CheckChangeHandler on every
     * check change; that handler also writes the selection flags back into data.
     */
    TagItem data;
    int position;
    CheckedChangeListener listener;

    RhombicItemLayout(Context context) {
        super(context);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        inflate(context, LayoutIds.item_with_rhombic_view, this);

        firstView = (RhombicCellView) findViewById(ViewIds.mRhombicView1);
        secondView = (RhombicCellView) findViewById(ViewIds.mRhombicView2);
        thirdView = (RhombicCellView) findViewById(ViewIds.mRhombicView3);
        views = new RhombicCellView[] {
                firstView,
                secondView,
                thirdView
        };

        firstRoundRect = (RoundRectCheckable) ((View) firstView).findViewById(ViewIds.mRoundRectPathView);
        secondRoundRect = (RoundRectCheckable) ((View) secondView).findViewById(ViewIds.mRoundRectPathView);
        thirdRoundRect = (RoundRectCheckable) ((View) thirdView).findViewById(ViewIds.mRoundRectPathView);
        roundRects = new RoundRectCheckable[] {
                firstRoundRect,
                secondRoundRect,
                thirdRoundRect
        };

        // Field initializers run before this constructor body, so checkListener is already set
        // when it is attached here.
        attachCheckListeners();
        initRotation();
    }

    /**
     * One handler instance serves all three rects and tells them apart by comparing the event
     * source with each rect.
     */
    private final com.tencent.mv.view.widget.roundrectpathview.CheckedChangeListener checkListener = new CheckChangeHandler(this);

    @Override
    public void setCellCount(int count) {
        side = count;
    }

    @Override
    public RhombicCellView[] getCells() {
        return views;
    }

    // Rotate the row diagonally and turn each cell back by the same angle.
    private void initRotation() {
        setRotation(-45);
        int degree = 45;
        for (RhombicCellView cell : views) {
            if (cell != null) {
                cell.setTextRotation(degree);
            }
        }
    }

    @Override
    public void bindItem(TagItem data, int position) {
        this.data = data;
        this.position = position;

        setLabel(firstView, data.firstLabel);
        setLabel(secondView, data.secondLabel);
        setLabel(thirdView, data.thirdLabel);

        // Detaching first stops the restored states from firing the handler, which would rewrite
        // data and notify the listener as if the user had tapped.
        detachCheckListeners();

        firstRoundRect.setChecked(data.firstSelected);
        secondRoundRect.setChecked(data.secondSelected);
        thirdRoundRect.setChecked(data.thirdSelected);

        attachCheckListeners();
    }

    private void attachCheckListeners() {
        for (RoundRectCheckable roundRect : roundRects) {
            if (roundRect != null) {
                roundRect.setOnCheckedChangeListener(checkListener);
            }
        }
    }

    private void detachCheckListeners() {
        for (RoundRectCheckable roundRect : roundRects) {
            if (roundRect != null) {
                roundRect.setOnCheckedChangeListener(null);
            }
        }
    }

    @Override
    public void setOnItemCheckedListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    private void setLabel(RhombicCellView view, String text) {
        boolean visible = ((View) view).getVisibility() == View.VISIBLE;
        // Null or empty text hides the cell as INVISIBLE rather than GONE, so it keeps its slot in
        // the row.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            if (!visible) {
                ((View) view).setVisibility(View.VISIBLE);
            }
        } else {
            if (visible) {
                ((View) view).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Height is width times the square root of two; a 100 px width gives 141 px.
        int height = (int) (SQRT_2 * width);
        setMeasuredDimension(width, height);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // The first row gets a positive left margin; the others get a negative one that pulls
            // them toward the previous row. For a width of 100 these are 20 and -29.
            if (side == 0) {
                marginLayoutParams.leftMargin = (int) (width * 0.5 * (SQRT_2 - 1.0));
            } else {
                marginLayoutParams.leftMargin = -(int) (width * 0.5 * (2.0 - SQRT_2));
            }

            setLayoutParams(layoutParams);
        }
    }
}
