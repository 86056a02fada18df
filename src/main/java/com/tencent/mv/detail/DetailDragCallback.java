/*
 * Drives the drag between the full detail view and the mini bar. ViewDragHelper calls these hooks,
 * and each one reads or writes state on the shared MVDetailLayout. tryCaptureView admits only the
 * video container, and the range and clamp hooks bound where it may move. onViewPositionChanged
 * turns the new top into slideProgress and restyles the video, mini bar, lists and background from
 * it. onViewReleased settles the view at one of the two ends.
 */
package com.tencent.mv.detail;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailDragCallback extends ViewDragHelper.Callback {
    final MVDetailLayout layout;

    DetailDragCallback(MVDetailLayout layout) {
        this.layout = layout;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    DetailDragCallback(MVDetailLayout layout, RemoveCoverTask marker) {
        this(layout);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        // Stores the capturing pointer id in pendingTranslation before answering. Any view other
        // than the video container gets false, so it is not dragged.
        layout.pendingTranslation = pointerId;
        return view == layout.videoContainer;
    }

    @Override
    public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        layout.topOffset = top;
        // Progress is the top offset over the slide range, so top 300 with slideRange 600 gives
        // 0.5. Every style change below is derived from this value.
        layout.slideProgress = top / (float) layout.slideRange;
        // A bottom-left pivot keeps the shrinking video anchored to its bottom-left corner.
        layout.videoContainer.setPivotX(0);
        layout.videoContainer.setPivotY(layout.videoContainer.getHeight());

        // At exactly 1 the video is scaled so its layout height equals miniBarHeight, for example
        // 120 over 360 gives 1/3. Before that it shrinks linearly by miniBarRatio times progress.
        if (layout.slideProgress == 1.f) {
            int height = layout.videoContainer.getLayoutParams().height;
            layout.videoContainer.setScaleX(layout.miniBarHeight / (float) height);
            layout.videoContainer.setScaleY(layout.miniBarHeight / (float) height);
        } else {
            layout.videoContainer.setScaleX(1 - layout.miniBarRatio * layout.slideProgress);
            layout.videoContainer.setScaleY(1 - layout.miniBarRatio * layout.slideProgress);
        }
        layout.contentList.setAlpha(layout.accelerateInterpolator.getInterpolation(1 - layout.slideProgress));
        layout.minibar.setPivotX(0);
        layout.minibar.setPivotY(layout.minibar.getHeight());

        // The mini bar is scaled to the video's on-screen height over miniBarHeight, never below
        // 1. A video 360 high at scale 0.5 over a bar of 120 gives 1.5.
        float miniScale = layout.videoContainer.getHeight() * layout.videoContainer.getScaleY() / (float) layout.miniBarHeight;
        if (miniScale < 1) {
            miniScale = 1;
        }
        layout.minibar.setScaleX(miniScale);
        layout.minibar.setScaleY(miniScale);
        // The mini bar's controls are hidden while its scale is above 1.1 and shown once it is
        // near natural size.
        layout.minibar.findViewById(ResourceIds.mini_info_viewpager).setVisibility(miniScale > 1.1F ? View.INVISIBLE : View.VISIBLE);
        layout.minibar.findViewById(ResourceIds.mini_list).setVisibility(miniScale > 1.1F ? View.INVISIBLE : View.VISIBLE);
        layout.minibar.findViewById(ResourceIds.mini_close).setVisibility(miniScale > 1.1F ? View.INVISIBLE : View.VISIBLE);
        layout.miniPlayContainer.setVisibility(miniScale > 1.1F ? View.INVISIBLE : View.VISIBLE);

        layout.minibar.setAlpha(layout.accelerateInterpolator.getInterpolation(layout.slideProgress));
        // At progress 0 the mini bar is made invisible outright rather than just fully
        // transparent.
        if (layout.slideProgress == 0) {
            layout.minibar.setVisibility(View.INVISIBLE);
        } else {
            layout.minibar.setVisibility(View.VISIBLE);
        }
        layout.miniPlayBtn.setVisibility(MvPlayerManager.getInstance().isPlaying() ? View.INVISIBLE : View.VISIBLE);
        layout.miniPlayContainer.setAlpha(layout.accelerateInterpolator.getInterpolation(layout.slideProgress));

        layout.mvSetHeader.setAlpha(layout.accelerateInterpolator.getInterpolation(1 - layout.slideProgress));
        layout.mvSetList.setAlpha(layout.accelerateInterpolator.getInterpolation(1 - layout.slideProgress));

        if (layout.listener != null) {
            layout.listener.onSlide(layout.slideProgress);
        }
        // The background is black with alpha falling as progress rises: 0.5 gives (int)(255 * 0.5)
        // = 127, which is 0x7F000000.
        int alpha = (int) (0xFF * (1 - layout.slideProgress));
        layout.setBackgroundColor(alpha << 24 | (0 << 16) | (0 << 8) | (0 << 0));
        // forceLayout together with requestLayout makes the layout measure and lay out again for
        // the new offset.
        layout.forceLayout();
        layout.requestLayout();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int paddingTop = layout.getPaddingTop();
        int top = paddingTop;
        // A downward fling, or a release at rest past halfway, settles at paddingTop plus
        // slideRange. Every other release, including an upward fling, returns to paddingTop.
        if (yvel > 0 || (yvel == 0.f && layout.slideProgress > 0.5f)) {
            top += layout.slideRange;
        }
        layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
        layout.invalidate();
    }

    @Override
    public int getViewVerticalDragRange(View view) {
        // Vertical dragging is allowed before full collapse. At collapse it is allowed only when
        // dragDirection is 2. Otherwise the range is zero.
        return layout.slideProgress < 1 || (layout.slideProgress == 1 && layout.dragDirection == 2) ? layout.slideRange : 0;
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        // Horizontal dragging across one screen width is offered only when fully collapsed and
        // dragDirection is 1.
        return layout.slideProgress == 1 && layout.dragDirection == 1 ? ScreenUtils.getScreenWidth() : 0;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        int paddingTop = layout.getPaddingTop();
        // maxTop is the lowest top that keeps the container's height and bottom padding inside the
        // layout.
        int maxTop = layout.getHeight() - layout.videoContainer.getHeight() - layout.videoContainer.getPaddingBottom();

        // Clamps top into the range from paddingTop to maxTop. If maxTop were below paddingTop,
        // the outer min makes maxTop win.
        return Math.min(Math.max(top, paddingTop), maxTop);
    }
}
