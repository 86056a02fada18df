/*
 * Draws a bar chart of entries that each carry two counts, scaling bar heights by log10(count + 1)
 * against the largest such value among all entries. setData computes every entry's log heights and
 * that maximum, picks compact or two-bar mode and requests layout. onMeasure then sets the text
 * heights, a fixed view height and the gap between bar groups from the measured width, and onDraw
 * reads all of these. The default mode draws a gray primary bar and a gold secondary bar per entry
 * under a two-item legend, with optional value labels; compact mode draws only the gold bar and
 * its value label.
 */
package com.tencent.mv.view.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.tencent.mv.view.widget.graph.data.BarEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

public class MVBargraphView extends View {
    private String tag = MVBargraphView.class.getSimpleName();

    /**
     * Kept by reference from setData, which writes primaryHeight and secondaryHeight into these
     * same entries; null or empty makes onDraw draw nothing.
     */
    private List<BarEntry> entries;

    /**
     * Largest log10(value + 1) over both counts of every entry, reset in each setData; barHeight
     * maps it to maxBarHeight.
     */
    private float maxLogValue;

    private GradientDrawable grayBarDrawable;
    private GradientDrawable goldBarDrawable;

    private Paint textPaint;
    private Paint linePaint;

    private int maxBarHeight;
    private int barWidth;
    /**
     * Horizontal space between bar groups, set by onMeasure only when there are at least two
     * entries; with one entry it keeps its previous value, starting at 0.
     */
    private int barGap;
    /**
     * Left inset of the first group, also counted as the right inset in the gap formula and used
     * for both ends of the default-mode baseline.
     */
    private int barStartX;
    private int smallSpacing;
    private float legendTextSize;
    private float labelTextSize;
    private float nameTextSize;
    private int minBarHeight;
    private int labelGap;
    private int labelSpacing;
    private int legendLeft;
    private float legendDotRadius;


    /**
     * Text heights (descent minus ascent) filled in by onMeasure; legendHeight is only updated
     * when measuring outside compact mode.
     */
    private float legendHeight;
    private float valueTextHeight;
    private float nameTextHeight;

    private boolean showValues;
    private boolean compact;

    private int grayLineColor;
    private int goldColor;
    private int darkGrayColor;
    private int highlightColor;
    private int lightGrayColor;

    /**
     * Gradient stops for the two bar drawables; with BOTTOM_TOP the first color sits at the foot
     * of the bar.
     */
    int[] grayColors = {Color.parseColor("#5D5D5D"), Color.parseColor("#9A9A9A")};
    int[] goldColors = {Color.parseColor("#AB863F"), Color.parseColor("#FFCF1D")};

    /**
     * Set by setData: 2 in default mode, where a gray and a gold bar share one slot, 1 in compact
     * mode; a group is groupFactor * barWidth wide.
     */
    private int groupFactor;//一组中bar的个数


    public MVBargraphView(Context context) {
        this(context, null);
        // dalvik hack: references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVBargraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVBargraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init calls getResources for the dp conversions, so it runs only after super has stored
        // the context.
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Scales by display density, e.g. 20dp at density 2.0 gives 40px; most callers truncate the
     * result to int.
     */
    private float dipToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Like dipToPx but also scaled by the user's font-size setting, so text sizes follow the
     * system font scale.
     */
    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Sets colors, paints, drawables and sizes only; entries stay null until setData, so nothing
     * is drawn before it.
     */
    private void init() {
        grayLineColor = Color.parseColor("#AAAAAA");
        goldColor = Color.parseColor("#FFCF1D");
        darkGrayColor = Color.parseColor("#5c5c5c");
        highlightColor = Color.parseColor("#FFCF1D");
        lightGrayColor = Color.parseColor("#D2D2D2");

        groupFactor = 2;

        linePaint = new Paint();
        linePaint.setColor(grayLineColor);

        textPaint = new Paint();
        // Center alignment lets every drawText call pass the horizontal middle of its label
        // rectangle as x.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        grayBarDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, grayColors);
        grayBarDrawable.setShape(GradientDrawable.RECTANGLE);
        grayBarDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        goldBarDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, goldColors);
        goldBarDrawable.setShape(GradientDrawable.RECTANGLE);
        goldBarDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Height given to the entry with the largest log value; every other bar is a fraction of
        // it.
        maxBarHeight = (int) dipToPx(120f);
        barWidth = (int) dipToPx(20f);
        barStartX = (int) dipToPx(10f);
        smallSpacing = (int) dipToPx(5f);
        legendTextSize = spToPx(13f);
        labelTextSize = spToPx(10f);
        nameTextSize = spToPx(11f);
        // Floor applied in onDraw so a count of zero still shows as a thin bar.
        minBarHeight = (int) dipToPx(1f);
        labelGap = (int) dipToPx(2f);
        labelSpacing = (int) dipToPx(5f);
        legendLeft = (int) dipToPx(10f);
        legendDotRadius = dipToPx(3f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is built from fixed parts and ignores heightMeasureSpec; only the width
        // follows the parent.
        int h = 0;

        // These text heights are measured here and reused by onDraw to place labels.
        textPaint.setTextSize(nameTextSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        nameTextHeight = fm.descent - fm.ascent;

        textPaint.setTextSize(labelTextSize);
        fm = textPaint.getFontMetrics();
        valueTextHeight = fm.descent - fm.ascent;

        // Compact: room for one value label plus 5dp above the bar area.
        if (compact) {
            h += valueTextHeight;
            h += dipToPx(5f);
        } else {
            textPaint.setTextSize(legendTextSize);
            fm = textPaint.getFontMetrics();
            legendHeight = fm.descent - fm.ascent;

            // Default mode: the legend row plus 30dp, and labelSpacing more when value labels are
            // shown.
            h += legendHeight;

            h += dipToPx(30f);

            if (showValues) {
                h += labelSpacing;
            }
        }

        // 125dp is the 120dp bar area plus the 5dp labelSpacing before the name row, so in default
        // mode the total is legendHeight + 30dp + 120dp to the baseline, then 5dp and
        // nameTextHeight below it, exactly where onDraw puts them.
        h += dipToPx(125f);

        h += nameTextHeight;

        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(w, h);
        w = getMeasuredWidth();
        // Example: width 1080px, 4 entries, groupFactor 2, barWidth 40px, barStartX 20px gives
        // (1080 - 320 - 40) / 3 = 240px; integer division truncates, a narrow view yields a
        // negative gap and overlapping groups, and one entry is skipped to avoid dividing by zero.
        if (entries != null && entries.size() > 1) {
            int barCount = entries.size();
            barGap = (w - barCount * groupFactor * barWidth - barStartX * 2) / (barCount - 1);
            Log.d(tag, "mBarMargin=" + barGap);
        }
    }

    public void setData(List<BarEntry> entries, boolean showValues, boolean compact) {
        // Reset first so a smaller data set can lower the scale.
        this.maxLogValue = 0F;
        this.entries = entries;
        this.showValues = showValues;
        // A null list leaves compact and groupFactor as they were; onDraw then returns early.
        if (entries != null) {
            if (compact) {
                this.compact = true;
                groupFactor = 1;
            } else {
                this.compact = false;
                groupFactor = 2;
            }
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                //计算每个bar高度对应的值=log10(n)
                entry.primaryHeight = (float) Math.log10(safeIncrement(entry.primaryValue));
                if (entry.primaryHeight > maxLogValue) {
                    maxLogValue = entry.primaryHeight;
                }
                entry.secondaryHeight = (float) Math.log10(safeIncrement(entry.secondaryValue));
                if (entry.secondaryHeight > maxLogValue) {
                    maxLogValue = entry.secondaryHeight;
                }

            }
        }
        // Entry count, compact and showValues all change the measured height and barGap, so a new
        // measure pass is needed before drawing.
        requestLayout();
    }

    /**
     * Supplies value + 1 for log10; at Long.MAX_VALUE the value is returned as is rather than
     * wrapping to Long.MIN_VALUE.
     */
    private long safeIncrement(long val) {
        // add one without overflowing
        return val < Long.MAX_VALUE ? val + 1 : val;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (entries == null || entries.size() == 0) {
            return;
        }
        if (compact) {
            // The baseline sits one value label, labelSpacing and the 120dp bar area below the
            // top, matching the compact height from onMeasure.
            int y = (int) (valueTextHeight + labelSpacing + dipToPx(120f));
            canvas.drawLine(0, y, getWidth(), y, linePaint);

            int barCount = entries.size();
            // groupFactor is 1 here, so bar i starts at barStartX + i * (barWidth + barGap).
            int barAndGap = barWidth + barGap;
            for (int i = 0; i < barCount; i++) {
                // Draw second value
                BarEntry entry = entries.get(i);
                // Compact mode shows only the secondary count, on the plain log scale without the
                // pairwise ratio used in default mode.
                int secondaryHeight = (int) barHeight(entry.secondaryHeight);
                if (secondaryHeight < minBarHeight) {
                    secondaryHeight = minBarHeight;
                }

                int startX = barStartX + barAndGap * i;
                int endX = startX + barWidth;
                goldBarDrawable.setBounds(startX, y - secondaryHeight, endX, y);
                goldBarDrawable.draw(canvas);

                String s = formatValue(entry.secondaryValue);
                textPaint.setTextSize(labelTextSize);
                textPaint.setColor(highlightColor);
                Paint.FontMetrics fm = textPaint.getFontMetrics();

                float textWidth = textPaint.measureText(s);
                // Centers the label over the bar: its midpoint is startX + barWidth / 2 whatever
                // the text width.
                float labelX = startX + (barWidth - textWidth) / 2f;
                float labelBottom = y - secondaryHeight - labelSpacing;
                float labelTop = labelBottom + valueTextHeight;

                RectF labelRect = new RectF(labelX, labelTop, labelX + textWidth, labelBottom);
                // The baseline is labelBottom minus descent, so the lowest point of the text sits
                // labelSpacing above the bar top.
                canvas.drawText(s, labelRect.left + labelRect.width() / 2, labelRect.bottom - fm.descent, textPaint);

                //draw name label
                textPaint.setTextSize(nameTextSize);
                textPaint.setColor(lightGrayColor);
                fm = textPaint.getFontMetrics();
                int top = labelSpacing + y;
                // The name box spans two bar widths centered on the bar, giving the name more room
                // than the bar itself.
                int left = startX - barWidth / 2;
                int right = left + barWidth * 2;
                RectF rectF = new RectF(left, top, right, top + nameTextHeight);
                canvas.drawText(entry.label, rectF.left + rectF.width() / 2, rectF.bottom - fm.descent, textPaint);

            }
            return;
        }
        //绘制头部
        textPaint.setTextSize(legendTextSize);
        // Legend: a dot and first caption in the line color, then a gold dot and second caption,
        // all on one row legendHeight tall.
        textPaint.setColor(grayLineColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        String str = "前一名mv";
        float textWidth = textPaint.measureText(str);
        float left = legendLeft;
        float right = left + textWidth;
        float top = 0;
        float bottom = top + legendHeight;
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawText(str, rectF.left + rectF.width() / 2, rectF.bottom - fm.descent, textPaint);

        top = 0 + legendHeight / 2;
        // The dot's left edge is at x = 0, centered vertically on the legend row, in the color
        // still set on textPaint.
        canvas.drawCircle(legendDotRadius, top, legendDotRadius, textPaint);

        // The second dot starts legendLeft past the end of the first caption; textPaint stays
        // gold, so the second caption is gold too.
        left = (int) (rectF.right + legendLeft);
        textPaint.setColor(goldColor);
        canvas.drawCircle(left + legendDotRadius, top, legendDotRadius, textPaint);

        left = left + legendLeft;
        str = "当前MV";
        textWidth = textPaint.measureText(str);
        right = left + textWidth;
        rectF = new RectF(left, 0, right, 0 + legendHeight);
        canvas.drawText(str, rectF.left + rectF.width() / 2, rectF.bottom - fm.descent, textPaint);

        //绘制图表部分
        int y = (int) ((int) (0 + legendHeight) + dipToPx(150F));
        if (showValues) {
            y += labelSpacing;
        }

        canvas.drawLine(barStartX, y, getWidth() - barStartX, y, linePaint);

        int barCount = entries.size();
        // Stride per group: two bar widths plus the gap computed in onMeasure.
        int barAndGap = groupFactor * barWidth + barGap;
        for (int i = 0; i < barCount; i++) {
            BarEntry entry = entries.get(i);
            int primaryHeight = (int) barHeight(entry.primaryHeight);
            int secondaryHeight = (int) barHeight(entry.secondaryHeight);
            // Only the taller bar keeps its log height; the shorter is scaled linearly by the raw
            // count ratio. Example: maxBarHeight 240px, maxLogValue 7.63, counts 40230000 and 1:
            // primary 240 * 7.60 / 7.63 = 239px, secondary 239 / 40230000 truncates to 0 and is
            // raised to minBarHeight. The division is float, so two zero counts give NaN, which
            // the int cast turns into 0.
            if (primaryHeight >= secondaryHeight) {
                secondaryHeight = (int) (primaryHeight * (1f * entry.secondaryValue / entry.primaryValue));
            } else {
                primaryHeight = (int) (secondaryHeight * (1f * entry.primaryValue / entry.secondaryValue));
            }
            if (primaryHeight < minBarHeight) {
                primaryHeight = minBarHeight;
            }
            if (secondaryHeight < minBarHeight) {
                secondaryHeight = minBarHeight;
            }

            int startX = barStartX + barAndGap * i;
            int endX = startX + barWidth;
            // The gray primary bar fills the first barWidth of the group.
            grayBarDrawable.setBounds(startX, y - primaryHeight, endX, y);
            grayBarDrawable.draw(canvas);

            if (showValues) {
                String s = formatValue(entry.primaryValue);
                textPaint.setTextSize(labelTextSize);
                textPaint.setColor(darkGrayColor);
                fm = textPaint.getFontMetrics();

                textWidth = textPaint.measureText(s);
                float labelRight;
                float labelLeft;
                // A label narrower than the bar is centered over it; a wider one ends labelGap
                // before the bar's right edge and extends left, away from the gold bar.
                if (textWidth < barWidth) {
                    labelLeft = startX + 0;
                    labelRight = labelLeft + barWidth;
                } else {
                    labelRight = startX + barWidth - labelGap;
                    labelLeft = labelRight - textWidth;
                }
                float labelBottom = y - primaryHeight - labelSpacing;
                float labelTop = labelBottom - valueTextHeight;

                RectF labelRect = new RectF(labelLeft, labelTop, labelRight, labelBottom);
                canvas.drawText(s, labelRect.left + labelRect.width() / 2, labelRect.bottom - fm.descent, textPaint);
                // Reuses labelTextSize and fm from the primary label; only the text and color
                // change.
                s = formatValue(entry.secondaryValue);
                textPaint.setColor(highlightColor);

                textWidth = textPaint.measureText(s);
                // Mirrors the primary rule: centered over the gold bar, or starting labelGap past
                // endX and extending right.
                if (textWidth < barWidth) {
                    labelLeft = endX;
                    labelRight = labelLeft + barWidth;
                } else {
                    labelLeft = endX + labelGap;
                    labelRight = labelLeft + textWidth;
                }
                labelBottom = y - secondaryHeight - labelSpacing;
                labelTop = labelBottom - valueTextHeight;

                labelRect = new RectF(labelLeft, labelTop, labelRight, labelBottom);
                canvas.drawText(s, labelRect.left + labelRect.width() / 2, labelRect.bottom - fm.descent, textPaint);
            }

            // The gold bar spans from the gray bar's right edge to the end of the group, so in
            // this mode it is also barWidth wide.
            goldBarDrawable.setBounds(endX, y - secondaryHeight, barWidth * (groupFactor) + startX, y);
            goldBarDrawable.draw(canvas);

            //draw name label
            textPaint.setTextSize(nameTextSize);
            textPaint.setColor(lightGrayColor);
            fm = textPaint.getFontMetrics();
            // The name is centered under the whole group, labelSpacing below the baseline.
            top = labelSpacing + y;
            right = startX + barWidth * groupFactor;
            rectF = new RectF(startX, top, right, top + nameTextHeight);
            canvas.drawText(entry.label, rectF.left + rectF.width() / 2, rectF.bottom - fm.descent, textPaint);
        }
    }

    /**
     * Maps a log height to pixels as maxBarHeight * progress / maxLogValue, clamped to [0,
     * maxBarHeight]; e.g. progress 1 with maxLogValue 7.63 and maxBarHeight 240px gives about
     * 31px. When every count is zero, maxLogValue is 0 and the result is NaN, which passes both
     * checks and becomes 0 in the callers' int casts.
     */
    private float barHeight(float progress) {
        float h = maxBarHeight * (progress / maxLogValue);
        if (h > maxBarHeight) {
            Log.d(tag, "h>mBarMaxHeight");
            h = maxBarHeight;
        }
        if (h < 0) {
            h = 0;
        }
        return h;
    }

    /**
     * Counts below 10000 print in full; larger ones are divided by 10000 with truncation and
     * suffixed "w", e.g. 43000000 gives "4300w" and 19999 gives "1w".
     */
    private String formatValue(long value) {
        final String SUFFIX_WAN = "w";
        if (value < 10000) {
            return String.format("%d", value);
        } else {
            return String.format("%d" + SUFFIX_WAN, value / 10000);
        }
    }
}
