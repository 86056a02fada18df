/*
 * Lays out children left to right and wraps them onto new lines when the next child would not fit
 * the width inside the padding, like words in a paragraph. onMeasure measures every child, counts
 * lines and sums their heights, and records in cutoffIndex the first child that would start a line
 * beyond maxLine. onLayout depends on that pass: it repeats the same wrap rule on the measured
 * sizes and stops at cutoffIndex. It then places each line by the container's horizontal and
 * vertical gravity and each child by its own vertical gravity within the line. vSpace is the gap
 * between children on a line and hSpace is the gap between lines.
 */
package com.tencent.mv.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.common.StyleableIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return convertLayoutParams(p);
    }

    /**
     * Defaults to TOP plus START on API 14 and up, or TOP plus LEFT below that. setGravity
     * compares against this value, so the constructor's gravity attribute only triggers a layout
     * request when it differs.
     */
    private int gravity = Gravity.TOP | (supportsRtlGravity() ? Gravity.START : Gravity.LEFT);

    /**
     * These three lists run in parallel, one entry per line at the same index. onLayout clears and
     * rebuilds them on every pass.
     */
    private final List<List<View>> lineViews = new ArrayList<List<View>>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    private final List<Integer> lineOffsets = new ArrayList<Integer>();

    protected int vSpace = 0;
    protected int hSpace = 0;

    /**
     * A value of 0 or less means no line limit, because onMeasure checks maxLine > 0 before
     * cutting off.
     */
    private int maxLine = 0;

    /**
     * -1 means nothing is cut off. onMeasure resets it on each pass and sets it to the index of
     * the first child that would open the line after maxLine; onLayout skips that child and every
     * later one.
     */
    private int cutoffIndex = -1;

    public FlowLayout(Context context) {
        this(context, null);
        // Referencing this class keeps the class from being pre-verified
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads android:gravity from the styleable set. A missing attribute gives -1 and an
        // explicit 0 (no gravity) also fails the > 0 test, so the field keeps its default in both
        // cases.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout,
                defStyle, 0);

        try {
            int index = a.getInt(StyleableIds.FlowLayout_android_gravity, -1);
            if (index > 0) {
                setGravity(index);
            }
        } finally {
            a.recycle();
        }
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // It is cleared first so a limit from an earlier pass, or a larger maxLine set since then,
        // does not hide children.
        cutoffIndex = -1;

        // Children wrap against the width inside the left and right padding.
        int sizeWidth = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightSpec);
        int modeWidth = MeasureSpec.getMode(widthSpec);
        int modeHeight = MeasureSpec.getMode(heightSpec);

        int maxWidth = 0;
        int lineWidth = 0;
        int heightTotal = getPaddingTop() + getPaddingBottom();
        int lineHeight = 0;
        // lineIndex counts lines from 1. It only grows when a child wraps, which is how the
        // maxLine check finds the first child beyond the limit.
        int lineIndex = 1;

        int childcount = getChildCount();
        for (int i = 0; i < childcount; i++) {
            View child = getChildAt(i);
            // The last line is only added to the totals when the final child is reached, even if
            // that child is GONE. With no children the height is just the vertical padding and the
            // content width is 0.
            final boolean lastchild = (i == (childcount - 1));
            if (child.getVisibility() == GONE) {
                if (lastchild) {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    heightTotal += lineHeight;
                }
                continue;
            }

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            int childWidthSpec;
            int childHeightSpec;

            // MATCH_PARENT takes the full content width less margins, so such a child fills its
            // own line. A fixed width is exact. Otherwise a positive lp.position caps the width at
            // AT_MOST that value, and failing that the child may use up to the content width.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(sizeWidth - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
            } else if (lp.width >= 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else if (lp.position > 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.position, MeasureSpec.AT_MOST);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.AT_MOST);
            }
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (modeHeight == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);

            // Every child but index 0 carries a leading vSpace gap. Example: content width 300,
            // children 100 wide, vSpace 10. The line grows 100, then 210, and the third child
            // makes 320 > 300, so it wraps.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (i != 0) {
                childWidth += vSpace;
            }
            if (lineWidth + childWidth > sizeWidth) {
                childWidth -= vSpace;
                lineIndex++;

                // When the wrap would go past maxLine, the current line is closed without an
                // hSpace gap and the loop stops. The cut-off child is still measured, but it is
                // neither counted nor placed.
                if (maxLine > 0 && lineIndex > maxLine) {
                    cutoffIndex = i;
                    maxWidth = Math.max(maxWidth, lineWidth);
                    heightTotal += lineHeight;
                    break;
                }

                maxWidth = Math.max(maxWidth, lineWidth);
                // Closing a line adds its height plus the hSpace gap between lines. The new line
                // starts with this child's height including margins.
                heightTotal += lineHeight + hSpace;
                lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                lineWidth = childWidth;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                lineWidth += childWidth;
            }
            if (lastchild) {
                maxWidth = Math.max(maxWidth, lineWidth);
                heightTotal += lineHeight;
            }
        }

        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        int height = heightTotal;
        // The width and height come from the content unless the spec is EXACTLY, and both are then
        // raised to the suggested minimum.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthSpec);
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightSpec);
        }

        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        width = width >= minWidth ? width : minWidth;
        height = height >= minHeight ? height : minHeight;

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        lineOffsets.clear();

        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight();

        // After the mask, START and END reduce to LEFT and RIGHT, so alignment is not mirrored for
        // right-to-left layouts. Any other value aligns left.
        final int alignment = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        final float alignmentMultiplier;
        switch (alignment) {
            case Gravity.LEFT:
                alignmentMultiplier = 0.0f;
                break;
            case Gravity.CENTER_HORIZONTAL:
                alignmentMultiplier = 0.5f;
                break;
            case Gravity.RIGHT:
                alignmentMultiplier = 1.0f;
                break;
            default:
                alignmentMultiplier = 0.0f;
                break;
        }

        // heightTotal here includes the top padding but not the bottom padding. It is used only to
        // work out the vertical gravity offset.
        int heightTotal = getPaddingTop();
        int lineHeight = 0;
        int lineWidth = 0;
        List<View> lineViews = new ArrayList<View>();
        // The wrap test repeats onMeasure's rule against the content width. Children from cutoffIndex
        // onward are never placed.
        for (int i = 0; i < getChildCount(); i++) {
            if (cutoffIndex > 0 && i == cutoffIndex) {
                break;
            }
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            if (i != 0) {
                childWidth += vSpace;
            }
            if (lineWidth + childWidth > width) {
                this.lineHeights.add(lineHeight);
                this.lineViews.add(lineViews);
                // Each line's starting x shifts its free space by the alignment factor. Example:
                // width 300, line width 210, centred: (300 - 210) * 0.5 = 45, plus the left
                // padding.
                this.lineOffsets.add((int) ((width - lineWidth) * alignmentMultiplier) + getPaddingLeft());

                heightTotal += lineHeight + hSpace;
                lineHeight = 0;
                lineWidth = 0;
                lineViews = new ArrayList<View>();
                childWidth -= vSpace;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // The line still open after the loop is always stored, even if it is empty, so there is at
        // least one line entry.
        this.lineHeights.add(lineHeight);
        this.lineViews.add(lineViews);
        this.lineOffsets.add((int) ((width - lineWidth) * alignmentMultiplier) + getPaddingLeft());

        heightTotal += lineHeight;

        int verticalGravityMarginTop = 0;
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // This offset moves every line as a block. Example: height 500 and heightTotal 320 with
        // CENTER_VERTICAL gives (500 - 320) / 2 = 90. With no vertical bits, for example after a
        // direct field change, the offset stays 0.
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                verticalGravityMarginTop = (height - heightTotal) / 2;
                break;
            case Gravity.BOTTOM:
                verticalGravityMarginTop = height - heightTotal;
                break;
            case Gravity.TOP:
                verticalGravityMarginTop = 0;
                break;
        }

        int linesSum = this.lineViews.size();
        int lineTop = getPaddingTop();
        for (int i = 0; i < linesSum; i++) {

            lineHeight = lineHeights.get(i);

            List<View> lineView = this.lineViews.get(i);
            int childLeft = lineOffsets.get(i);
            int childSum = lineView.size();


            for (int j = 0; j < childSum; j++) {
                View child = lineView.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                final FlowLayoutParams lp = (FlowLayoutParams)
                        child.getLayoutParams();

                // A MATCH_PARENT-height child is measured again, exactly as tall as its line minus
                // its margins, so it stretches to the tallest child on that line.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int childWidthSpec;
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                    } else if (lp.width >= 0) {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    } else {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                    }
                    child.measure(childWidthSpec,
                            MeasureSpec.makeMeasureSpec(lineHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                int gravityMarginTop = 0;
                // The switch compares the whole lp.gravity value, so only exactly CENTER,
                // CENTER_VERTICAL or BOTTOM move the child down in its line. Combined values such
                // as BOTTOM with LEFT stay at the top.
                if (Gravity.isVertical(lp.gravity)) {
                    switch (lp.gravity) {
                        case Gravity.CENTER:
                        case Gravity.CENTER_VERTICAL:
                            gravityMarginTop = (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                        case Gravity.BOTTOM:
                            gravityMarginTop = lineHeight - childHeight - lp.topMargin - lp.bottomMargin;
                            break;
                        default:
                            break;
                    }
                }
                child.layout(lp.leftMargin + childLeft, lp.topMargin + lineTop + gravityMarginTop + verticalGravityMarginTop,
                        childLeft + childWidth + lp.leftMargin, lineTop + gravityMarginTop + childHeight + lp.topMargin + verticalGravityMarginTop);

                // This advances by the same width plus margins plus vSpace that the wrap test
                // counted, so placement matches how the lines were split.
                childLeft += childWidth + lp.leftMargin + lp.rightMargin + vSpace;
            }
            lineTop += lineHeight + hSpace;
        }
    }

    protected FlowLayoutParams convertLayoutParams(LayoutParams lp) {
        return new FlowLayoutParams(lp);
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    protected FlowLayoutParams createDefaultLayoutParams() {
        // Children added without params fill the parent in both directions. With MATCH_PARENT
        // width, each such child takes a whole line.
        return new FlowLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            int g = gravity;

            // Missing horizontal bits become START (or LEFT before API 14) and missing vertical
            // bits become TOP. Example: CENTER_VERTICAL alone becomes CENTER_VERTICAL plus START.
            if ((g & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                g |= supportsRtlGravity() ? Gravity.START : Gravity.LEFT;
            }

            if ((g & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                g |= Gravity.TOP;
            }

            this.gravity = g;
            requestLayout();
        }
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * No layout is requested here, so the new gap only takes effect on the next measure and layout
     * pass.
     */
    public void setVSpace(int vSpace) {
        this.vSpace = vSpace;
    }

    /**
     * As with setVSpace, the new value applies only from the next layout pass.
     */
    public void setHSpace(int hSpace) {
        this.hSpace = hSpace;
    }

    /**
     * A layout is requested because the line limit changes cutoffIndex and therefore which
     * children are shown.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    private static boolean supportsRtlGravity() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

}
