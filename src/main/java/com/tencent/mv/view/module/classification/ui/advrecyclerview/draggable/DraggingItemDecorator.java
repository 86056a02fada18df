/*
 * Paints nothing itself. On each onDraw pass it finds the item that the dragged row now overlaps
 * and translates that target, so it appears to make room. setOffset supplies the drag position,
 * which is turned into a progress clamped to 0..1. That progress is smoothed between frames while
 * the target stays the same, optionally reshaped by the interpolator, and applied as a
 * translation. attach inserts the decoration. detach removes it, resets the last target view and
 * clears all drag state, after which onDraw returns early because viewHolder is null.
 */
package com.tencent.mv.view.module.classification.ui.advrecyclerview.draggable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import com.tencent.mv.view.module.classification.utils.LayoutManagerUtils;

class DraggingItemDecorator extends BaseItemDecoration {
  private DragInfo dragInfo;
  private DraggableConfig config;
  private RecyclerView.ViewHolder targetHolder;
  private boolean attached;

  private Interpolator interpolator;

  /**
   * Raw progress of the current frame, and the value actually applied, which trails it through
   * smooth while the target is unchanged.
   */
  private float swapProgress;
  private float smoothedProgress;

  /**
   * Current drag position from setOffset, compared with the dragged view's layout left and top to
   * measure how far it has moved.
   */
  private int offsetX;
  private int offsetY;

  /**
   * Scratch rectangles. itemMargin is filled once in the constructor with the dragged view's
   * decoration insets; the other two are refilled in calculateSwapProgress with the target's
   * insets and margins.
   */
  private Rect draggedMargin = new Rect();
  private Rect targetMargin = new Rect();
  private Rect itemMargin = new Rect();

  public DraggingItemDecorator(RecyclerView recyclerView, RecyclerView.ViewHolder draggingItem, DraggableConfig config, DragInfo
      dragInfo) {
    super(recyclerView, draggingItem);

    this.dragInfo = dragInfo;
    this.config = config;

    // use margin & padding parameters of target item view as default offset value.
    LayoutManagerUtils.getDecorationInsets(recyclerView.getLayoutManager(), viewHolder.itemView, itemMargin);
  }

  /**
   * Keeps 70% of the previous value a and moves 30% toward b, snapping to b once within 0.01. From
   * 0 toward 1 this gives 0.3, then 0.51, then 0.657, and so on.
   */
  private static float smooth(float a, float b) {
    final float speedRate = 0.7f;

    float delta = a * speedRate + b * 0.3f;

    return (Math.abs(delta-b) < 0.01f) ? b : delta;
  }

  public void setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.ViewHolder vh = this.viewHolder;

    // Skips the frame once detached, or when the holder now shows an item id other than the one
    // being dragged.
    if (vh == null || vh.getItemId() != dragInfo.itemId) {
      return;
    }

    RecyclerView.ViewHolder targetHolder = DragManager.findTargetHolder(recyclerView, vh, dragInfo, offsetX,
        offsetY, config);

    // When the target changes, the previous target's offset is reset so it does not stay shifted.
    if (this.targetHolder != targetHolder) {
      if (this.targetHolder != null) {
        resetItemOffset(recyclerView, this.targetHolder, 0, 0);
      }
    }

    if (targetHolder != null) {
      swapProgress = calculateSwapProgress(vh, targetHolder);
      // The same target is eased from its last value; a new target jumps straight to its raw
      // progress, since the old smoothed value belonged to another item.
      if (this.targetHolder == targetHolder) {
        smoothedProgress = smooth(smoothedProgress, swapProgress);
      } else {
        smoothedProgress = swapProgress;
      }

      applyOffset(vh, targetHolder, smoothedProgress);
    }

    // Remembered for the next frame's comparison and for detach.
    this.targetHolder = targetHolder;
  }

  /**
   * Measures how far the dragged view has moved from its layout position, as a fraction of the
   * target's size plus its margins and decoration insets. An unknown orientation gives 0.
   */
  private float calculateSwapProgress(RecyclerView.ViewHolder vh, RecyclerView.ViewHolder newPositionVH) {
    View newPositionView = newPositionVH.itemView;
    int vhPos = vh.getLayoutPosition();
    int newPositionPos = newPositionVH.getLayoutPosition();
    LayoutManagerUtils.getDecorationInsets(recyclerView.getLayoutManager(), newPositionView, draggedMargin);
    LayoutManagerUtils.getViewMargins(newPositionView, targetMargin);

    int height = newPositionView.getHeight() + targetMargin.top + targetMargin.bottom
        + draggedMargin.top + draggedMargin.bottom;

    int width = newPositionView.getWidth() + targetMargin.left + targetMargin.right
        + draggedMargin.left + draggedMargin.right;

    float relativeOffsetX = vh.itemView.getLeft() - offsetX;
    float relativeOffsetY = vh.itemView.getTop() - offsetY;

    float swapProgressHorizontal = 0.0f;
    float swapProgressVertical = 0.0f;

    // A zero size leaves that axis at 0 instead of dividing by zero.
    if (width != 0) {
      swapProgressHorizontal = relativeOffsetX / width;
    }
    if (height != 0) {
      swapProgressVertical = relativeOffsetY / height;
    }

    switch (LayoutManagerUtils.getOrientation(recyclerView)) {
      case RecyclerView.VERTICAL:
        // For a target at or after the dragged item, moving toward it makes the offset negative,
        // so 1 is added. With height 100 and 30 px moved down, this gives 1 - 0.3 = 0.7. A target
        // before it that is reached by moving up 30 px gives 0.3.
        if (vhPos <= newPositionPos) {
          swapProgressVertical += 1.0f;
        }
        return Math.min(Math.max(swapProgressVertical, 0.0f), 1.0f);
      case RecyclerView.HORIZONTAL:
        if (vhPos <= newPositionPos) {
          swapProgressHorizontal += 1.0f;
        }
        return Math.min(Math.max(swapProgressHorizontal, 0.0f), 1.0f);
      default:
        return 0.0f;
    }
  }

  /**
   * Shifts the target by progress times the dragged item's full extent: its size plus dragInfo
   * margins plus itemMargin. Unknown orientations leave the target untouched.
   */
  private void applyOffset(RecyclerView.ViewHolder vh, RecyclerView.ViewHolder newPositionVH, float progress) {
    View newPositionView = newPositionVH.itemView;
    int vhPos = vh.getLayoutPosition();
    int newPositionPos = newPositionVH.getLayoutPosition();
    Rect margins = dragInfo.margins;

    int totalHeight = dragInfo.height + margins.top + margins.bottom + itemMargin.top
        + itemMargin.bottom;

    int totalWidth = dragInfo.width + margins.left + margins.right + itemMargin.left + itemMargin.right;

    if (interpolator != null) {
      progress = interpolator.getInterpolation(progress);
    }

    switch (LayoutManagerUtils.getOrientation(recyclerView)) {
      case RecyclerView.VERTICAL:
        // Y軸オフセット
        if (vhPos > newPositionPos) {
          // A target before the dragged item is pushed forward by progress of a full item.
          ViewCompat.setTranslationY(newPositionView, totalHeight * progress);
        } else {
          // A target after it is pulled back by (1 - progress): totalHeight 120 and progress 0.7
          // give -36.
          ViewCompat.setTranslationY(newPositionView, totalHeight * (progress - 1.0f));
        }
        break;
      case RecyclerView.HORIZONTAL:
        // X軸オフセット
        if (vhPos > newPositionPos) {
          ViewCompat.setTranslationX(newPositionView, totalWidth * progress);
        } else {
          ViewCompat.setTranslationX(newPositionView, totalWidth * (progress - 1.0f));
        }
        break;
    }
  }

  /**
   * Idempotent; the decoration goes in at index 0 of the list.
   */
  public void attach() {
    if (!attached) {
      recyclerView.addItemDecoration(this, 0);
      attached = true;
    }
  }

  /**
   * Tears down in order: remove the decoration, settle animations and scrolling, restore the last
   * target, then clear state.
   */
  public void detach(boolean execAnimate) {
    if (attached) {
      recyclerView.removeItemDecoration(this);
    }
    // Ends item animations and stops scrolling so nothing keeps moving items while the target is
    // reset.
    RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
    if (animator != null) {
      animator.endAnimations();
    }
    recyclerView.stopScroll();

    // 重要：itemView の offset をリセットする。(addItemDecoration / removeItemDecoration ではリセットされない)
    if (this.targetHolder != null) {
      // Reapplies the last smoothed offset so resetItemView starts from the final frame's
      // translation, animated or not as execAnimate says.
      applyOffset(viewHolder, targetHolder, smoothedProgress);
      resetItemView(targetHolder.itemView, execAnimate);
      targetHolder = null;
    }

    // With viewHolder and dragInfo cleared, any later onDraw returns at its first check.
    config = null;
    viewHolder = null;
    offsetX = offsetY = 0;
    smoothedProgress = 0;
    swapProgress = 0;
    attached = false;
    dragInfo = null;
  }

  /**
   * Used by both findTargetHolder and calculateSwapProgress on the next draw.
   */
  public void setOffset(int x, int y) {
    offsetX = x;
    offsetY = y;
  }
}
