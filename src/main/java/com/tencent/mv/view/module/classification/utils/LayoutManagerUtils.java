/*
 * Static helpers that query a RecyclerView's LayoutManager by its concrete type. They find the
 * child under a touch point, read decoration insets and margins into caller-supplied Rects, report
 * visible positions, orientation and span count, and encode the manager kind plus orientation as
 * an integer layout type, which toOrientation converts back. The visible-position queries return
 * -1 for managers that are not LinearLayoutManagers. The child-bounds scans rely on
 * findOneVisibleChild, which walks children in either direction and compares their edges with the
 * manager's size.
 */
package com.tencent.mv.view.module.classification.utils;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class LayoutManagerUtils
{

    public LayoutManagerUtils()
    {
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Returns the holder of the topmost child containing the point, or null when the point hits no
     * child; x and y are in the RecyclerView's own coordinates, as the child bounds are.
     */
    public static ViewHolder findViewHolderAt(@NonNull RecyclerView recyclerview, float x, float y)
    {
        View view = findChildAt(recyclerview, x, y);
        if (view != null)
        {
            return recyclerview.getChildViewHolder(view);
        } else
        {
            return null;
        }
    }

    /**
     * Layout and adapter positions differ while adapter changes are still waiting for the next
     * layout pass; in that case -1 is returned instead of a possibly stale index.
     */
    public static int getAdapterPositionSafe(@NonNull ViewHolder viewholder)
    {
        int i = viewholder.getLayoutPosition();
        if (i != viewholder.getAdapterPosition())
        {
            return -1;
        } else
        {
            return i;
        }
    }

    /**
     * Fills and returns the given rect rather than allocating one, so callers can reuse a single
     * Rect across calls.
     */
    public static Rect getDecorationInsets(@NonNull LayoutManager layoutmanager, View view, Rect rect)
    {
        rect.left = layoutmanager.getLeftDecorationWidth(view);
        rect.right = layoutmanager.getRightDecorationWidth(view);
        rect.top = layoutmanager.getTopDecorationHeight(view);
        rect.bottom = layoutmanager.getBottomDecorationHeight(view);
        return rect;
    }

    public static int getFirstCompletelyVisiblePosition(@NonNull RecyclerView recyclerview)
    {
        LayoutManager layoutmanager = recyclerview.getLayoutManager();
        if (layoutmanager instanceof LinearLayoutManager)
        {
            return ((LinearLayoutManager)layoutmanager).findFirstCompletelyVisibleItemPosition();
        } else
        {
            return -1;
        }
    }

    /**
     * With useChildBounds true the children are scanned directly; otherwise the manager's own
     * findFirstVisibleItemPosition answers. Grid managers qualify because they extend
     * LinearLayoutManager, while staggered grids give -1.
     */
    public static int getFirstVisiblePosition(@NonNull RecyclerView recyclerview, boolean useChildBounds)
    {
        LayoutManager layoutmanager = recyclerview.getLayoutManager();
        if (!(layoutmanager instanceof LinearLayoutManager))
        {
            return -1;
        }
        if (useChildBounds)
        {
            return findFirstVisiblePosition((LinearLayoutManager)layoutmanager);
        } else
        {
            return ((LinearLayoutManager)layoutmanager).findFirstVisibleItemPosition();
        }
    }

    public static int getLastCompletelyVisiblePosition(@NonNull RecyclerView recyclerview)
    {
        LayoutManager layoutmanager = recyclerview.getLayoutManager();
        if (layoutmanager instanceof LinearLayoutManager)
        {
            return ((LinearLayoutManager)layoutmanager).findLastCompletelyVisibleItemPosition();
        } else
        {
            return -1;
        }
    }

    public static int getLastVisiblePosition(@NonNull RecyclerView recyclerview, boolean useChildBounds)
    {
        LayoutManager layoutmanager = recyclerview.getLayoutManager();
        if (!(layoutmanager instanceof LinearLayoutManager))
        {
            return -1;
        }
        if (useChildBounds)
        {
            return findLastVisiblePosition((LinearLayoutManager)layoutmanager);
        } else
        {
            return ((LinearLayoutManager)layoutmanager).findLastVisibleItemPosition();
        }
    }

    /**
     * Codes 0 and 1 mean linear, 2 and 3 grid, and 4 and 5 staggered grid, with even for
     * horizontal (orientation 0) and odd for vertical; -1 covers null and other managers.
     * GridLayoutManager is tested first because it subclasses LinearLayoutManager and would
     * otherwise be reported as linear.
     */
    public static int getLayoutType(@Nullable LayoutManager layoutmanager)
    {
        if (layoutmanager instanceof GridLayoutManager)
        {
            if (((GridLayoutManager)layoutmanager).getOrientation() == 0)
            {
                return 2;
            } else
            {
                return 3;
            }
        }
        if (layoutmanager instanceof LinearLayoutManager)
        {
            if (((LinearLayoutManager)layoutmanager).getOrientation() == 0)
            {
                return 0;
            } else
            {
                return 1;
            }
        }
        if (layoutmanager instanceof StaggeredGridLayoutManager)
        {
            if (((StaggeredGridLayoutManager)layoutmanager).getOrientation() == 0)
            {
                return 4;
            } else
            {
                return 5;
            }
        } else
        {
            return -1;
        }
    }

    public static int getLayoutType(@NonNull RecyclerView recyclerview)
    {
        return getLayoutType(recyclerview.getLayoutManager());
    }

    /**
     * Returns 0 for horizontal or 1 for vertical, or -1 for null or unknown managers.
     */
    public static int getOrientation(@NonNull RecyclerView recyclerview)
    {
        LayoutManager layoutmanager = recyclerview.getLayoutManager();
        if (layoutmanager instanceof GridLayoutManager)
        {
            return ((GridLayoutManager)layoutmanager).getOrientation();
        }
        if (layoutmanager instanceof LinearLayoutManager)
        {
            return ((LinearLayoutManager)layoutmanager).getOrientation();
        }
        if (layoutmanager instanceof StaggeredGridLayoutManager)
        {
            return ((StaggeredGridLayoutManager)layoutmanager).getOrientation();
        } else
        {
            return -1;
        }
    }

    /**
     * Linear and unknown managers count as a single span.
     */
    public static int getSpanCount(@NonNull RecyclerView recyclerview)
    {
        LayoutManager layoutmanager = recyclerview.getLayoutManager();
        if (layoutmanager instanceof GridLayoutManager)
        {
            return ((GridLayoutManager)layoutmanager).getSpanCount();
        }
        if (layoutmanager instanceof StaggeredGridLayoutManager)
        {
            return ((StaggeredGridLayoutManager)layoutmanager).getSpanCount();
        } else
        {
            return 1;
        }
    }

    /**
     * Layout params without margins, including null params, produce an all-zero rect.
     */
    public static Rect getViewMargins(View view, Rect rect)
    {
        ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        if (layoutparams instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)layoutparams;
            rect.left = margins.leftMargin;
            rect.right = margins.rightMargin;
            rect.top = margins.topMargin;
            rect.bottom = margins.bottomMargin;
            return rect;
        }
        rect.bottom = 0;
        rect.top = 0;
        rect.right = 0;
        rect.left = 0;
        return rect;
    }

    /**
     * Inverse of the orientation part of getLayoutType: even codes give 0, odd codes give 1, -1
     * stays -1, and any other value, such as 6, throws IllegalArgumentException.
     */
    public static int toOrientation(int layoutType)
    {
        switch (layoutType)
        {
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown layout type (= ").append(layoutType).append(")").toString());

        case -1: 
            return -1;

        case 0:
        case 2:
        case 4:
            return 0;

        case 1:
        case 3:
        case 5:
            return 1;
        }
    }

    /**
     * Walks from the last child to the first, so where children overlap the one drawn on top wins;
     * bounds are inclusive, so a point on a shared edge belongs to the later child.
     */
    private static View findChildAt(@NonNull ViewGroup viewgroup, float x, float y)
    {
        int i = viewgroup.getChildCount() - 1;
        do
        {
            if (i < 0)
            {
                break;
            }
            View view = viewgroup.getChildAt(i);
            if (x >= (float)view.getLeft() && x <= (float)view.getRight() && y >= (float)view.getTop() && y <= (float)view.getBottom())
            {
                return view;
            }
            i--;
        } while (true);
        return null;
    }

    /**
     * Scans upward from index 0 and returns the position of the first child that overlaps the
     * visible span, even partly, or -1 when there are no children or none overlap.
     */
    private static int findFirstVisiblePosition(LinearLayoutManager linearlayoutmanager)
    {
        View view = findOneVisibleChild(linearlayoutmanager, 0, linearlayoutmanager.getChildCount(), false, true);
        if (view == null)
        {
            return -1;
        } else
        {
            return linearlayoutmanager.getPosition(view);
        }
    }

    /**
     * Runs the same scan from the last child down to index 0, stopping before -1.
     */
    private static int findLastVisiblePosition(LinearLayoutManager linearlayoutmanager)
    {
        View view = findOneVisibleChild(linearlayoutmanager, linearlayoutmanager.getChildCount() - 1, -1, false, true);
        if (view != null)
        {
            return linearlayoutmanager.getPosition(view);
        } else
        {
            return -1;
        }
    }

    /**
     * Walks child indices from fromIndex toward toIndex, excluding toIndex, stepping in whichever
     * direction reaches it.
     */
    private static View findOneVisibleChild(LinearLayoutManager linearlayoutmanager, int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible)
    {
        boolean vertical = false;
        if (linearlayoutmanager.getOrientation() == 1)
        {
            vertical = true;
        }
        int size;
        if (vertical)
        {
            size = linearlayoutmanager.getHeight();
        } else
        {
            size = linearlayoutmanager.getWidth();
        }
        int step;
        if (toIndex > fromIndex)
        {
            step = 1;
        } else
        {
            step = -1;
        }
        View partialView = null;
        while (fromIndex != toIndex) 
        {
            int start;
            int end;
            View view = linearlayoutmanager.getChildAt(fromIndex);
            if (vertical)
            {
                start = view.getTop();
            } else
            {
                start = view.getLeft();
            }
            if (vertical)
            {
                end = view.getBottom();
            } else
            {
                end = view.getRight();
            }
            // A child overlaps the visible span when it starts before size and ends after 0: with
            // size 1000, a child spanning -50 to 100 qualifies, while one spanning 1000 to 1200
            // does not.
            if (start < size && end > 0)
            {
                // When completelyVisible is false, every overlapping child is returned at once, so
                // the fallback below applies only when full visibility is required; the first
                // partly visible child is then kept and returned only if no fully visible child is
                // found.
                if (!completelyVisible || start >= 0 && end <= size)
                {
                    return view;
                }
                if (acceptPartiallyVisible && partialView == null)
                {
                    partialView = view;
                }
            }
            fromIndex += step;
        }
        return partialView;
    }
}
