/*
 * onMeasure measures each visible child and records the widest child of each column in
 * columnWidths, adding up row heights as it goes. onLayout reuses those widths to place each
 * child, so it relies on a prior measure. GONE children are skipped and take no cell.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Lays its children out row by row in numColumns columns, without scrolling or adapters. With
 * GridView.STRETCH_COLUMN_WIDTH the columns share the width; otherwise each column is as wide as
 * its widest child.
 */
public class CustomGridLayout extends ViewGroup
{
  private int numColumns = 1;
  private int stretchMode = GridView.STRETCH_COLUMN_WIDTH;
  private int[] columnWidths = new int[0];

  public CustomGridLayout(Context context)
  {
    super(context);
  }

  public CustomGridLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setNumColumns(int numColumns)
  {
    // Values below 1 become 1, which keeps index % columns from dividing by zero.
    this.numColumns = Math.max(1, numColumns);
    requestLayout();
  }

  public void setStretchMode(int stretchMode)
  {
    this.stretchMode = stretchMode;
    requestLayout();
  }

  private int visibleCount()
  {
    int count = 0;
    for (int i = 0; i < getChildCount(); i++)
      if (getChildAt(i).getVisibility() != GONE)
        count++;
    return count;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int columns = this.numColumns;
    int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    // Stretching needs a known width, and under UNSPECIFIED the size means nothing, so children
    // then keep their own width.
    boolean stretch = this.stretchMode == GridView.STRETCH_COLUMN_WIDTH && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
    this.columnWidths = new int[columns];
    int total = visibleCount();
    int index = 0;
    int height = 0;
    int rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE)
        continue;
      int column = index % columns;
      // Example: 300 px available over 3 columns gives each child exactly 100 px; the remainder of
      // an uneven split goes unused.
      int childWidthSpec = stretch ? MeasureSpec.makeMeasureSpec(available / columns, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
      this.columnWidths[column] = Math.max(this.columnWidths[column], child.getMeasuredWidth());
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
      // A row ends at the last column or at the last visible child, so a partial final row still
      // adds its height; e.g. 5 children in 2 columns make 3 rows.
      if (column == columns - 1 || index == total - 1)
      {
        height += rowHeight;
        rowHeight = 0;
      }
      index++;
    }
    int width = getPaddingLeft() + getPaddingRight();
    for (int w : this.columnWidths)
      width += w;
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int columns = this.numColumns;
    int x = getPaddingLeft();
    int y = getPaddingTop();
    int rowHeight = 0;
    int index = 0;
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE)
        continue;
      int column = index % columns;
      // Each column 0 after the first child starts a row, moving down by the tallest child of the
      // row before.
      if (column == 0 && index > 0)
      {
        x = getPaddingLeft();
        y += rowHeight;
        rowHeight = 0;
      }
      child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
      // The column width from onMeasure keeps children aligned; the fallback covers columns beyond
      // the widths recorded by the last measure.
      x += column < this.columnWidths.length ? this.columnWidths[column] : child.getMeasuredWidth();
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
      index++;
    }
  }
}
