/*
 * Moves a header and a content child by the vertical offset that the touch pull sets in
 * PtrIndicator. The frame keeps a status byte that steps INIT, PREPARE, LOADING and COMPLETE, then
 * back to INIT. dispatchTouchEvent feeds touches to the indicator, and movePos shifts the views
 * and reports each change to the PtrUIHandler set. On release, onRelease decides whether a refresh
 * begins, and ScrollChecker animates the header to its resting offset. refreshComplete, optionally
 * delayed by a hook, moves the status to COMPLETE and scrolls back. The return to INIT and
 * onUIReset happen only once the indicator is back at its start position.
 */
package com.tencent.mv.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.widget.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down past the
 * refresh offset and releasing starts a refresh (PtrHandler.onRefreshBegin); refreshComplete
 * scrolls the header away again. Header views follow the pull through PtrUIHandler.
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * INIT moves to PREPARE when a pull leaves the start position, PREPARE to LOADING on a release
     * past the refresh offset, LOADING to COMPLETE in notifyRefreshComplete, and COMPLETE or
     * PREPARE back to INIT in tryToNotifyReset.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;
    static boolean DEBUG = false;

    final String TAG = "PtrFrameLayout";
    final PtrIndicator ptrIndicator = new PtrIndicator();
    private final PtrUIHandlerHolder uiHandlers = PtrUIHandlerHolder.create();
    private final ScrollChecker scrollChecker;
    private PtrHandler ptrHandler;
    private PendingAction refreshCompleteHook;
    private View header;
    private View content;
    private byte status = PTR_STATUS_INIT;
    private boolean pinContent;
    /**
     * Handed to the completion hook, so the hook decides when notifyRefreshComplete runs.
     */
    private final Runnable completeAction = new Runnable() {
        @Override
        public void run() {
            notifyRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollChecker = new ScrollChecker(this);
    }

    /**
     * Static entry that moves the header and content by deltaY, as a drag step would.
     */
    static void updatePosition(PtrFrameLayout frame, int deltaY) {
        frame.movePos(deltaY);
    }

    /**
     * The previous header is removed first, so the frame never holds two headers; getContent skips
     * whichever view is the header.
     */
    public void setHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        PtrUIHandlerHolder.addHandler(uiHandlers, handler);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    /**
     * With pinned content only the header moves; the content stays in place.
     */
    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    /**
     * The hook runs (e.g. a header's fade-out) before the refresh is reported complete.
     */
    public void setRefreshCompleteHook(PendingAction hook) {
        refreshCompleteHook = hook;
    }

    /**
     * The hook is reset before it starts, so calling this again restarts the hook instead of
     * stacking runs.
     */
    public void refreshComplete() {
        if (refreshCompleteHook != null) {
            refreshCompleteHook.reset();
            refreshCompleteHook.startWith(completeAction);
        } else {
            notifyRefreshComplete();
        }
    }

    final void notifyRefreshComplete() {
        status = PTR_STATUS_COMPLETE;
        uiHandlers.onUIRefreshComplete(this);
        // While a finger is still down the frame stays where it is; the scroll back starts after
        // that touch ends.
        if (!ptrIndicator.isPressed()) {
            scrollChecker.scrollTo(0, 300);
        }
        // The reset only fires here if the indicator is already at its start position. Otherwise
        // onScrollFinished or movePos reaching the start triggers it later.
        tryToNotifyReset();
    }

    void onScrollFinished() {
        tryToNotifyReset();
    }

    /**
     * A scroll is stopped by a new touch, which then moves the header itself.
     */
    void onScrollStopped() {
    }

    private void tryToNotifyReset() {
        // Only a finished refresh or an abandoned pull resets; a LOADING frame that is dragged
        // back to the top keeps its status.
        if ((status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE) && ptrIndicator.isInStart()) {
            uiHandlers.onUIReset(this);
            status = PTR_STATUS_INIT;
        }
    }

    /**
     * The first child that is not the header becomes the content and is kept for every later call.
     */
    private View getContent() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (header != null) {
            // The indicator gets the header's measured height on every measure pass, so its
            // offsets and percentages follow the header's current size.
            ptrIndicator.setHeaderHeight(header.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header sits just above the top edge and is pushed down by the pull offset. Example:
        // header height 100 and offset 30 give headerTop = top + margin - 70, so 30 pixels of it
        // show.
        int offset = ptrIndicator.getCurrentPos();
        int left = getPaddingLeft(), top = getPaddingTop();
        if (header != null) {
            MarginLayoutParams lp = (MarginLayoutParams) header.getLayoutParams();
            int headerTop = top + lp.topMargin + offset - header.getMeasuredHeight();
            header.layout(left + lp.leftMargin, headerTop, left + lp.leftMargin + header.getMeasuredWidth(),
                    headerTop + header.getMeasuredHeight());
        }
        View view = getContent();
        if (view != null) {
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // Pinned content keeps its top fixed while the header slides over it.
            int contentTop = top + lp.topMargin + (pinContent ? 0 : offset);
            view.layout(left + lp.leftMargin, contentTop, left + lp.leftMargin + view.getMeasuredWidth(),
                    contentTop + view.getMeasuredHeight());
        }
    }

    public boolean dispatchTouchEventSuper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View view = getContent();
        // Without a content view or a header, or when disabled, touches go straight to the
        // children.
        if (!isEnabled() || view == null || header == null) {
            return dispatchTouchEventSuper(e);
        }
        switch (e.getActionMasked()) {
            // The down event always reaches the children as well, and true is returned so the rest
            // of the gesture comes back to this frame.
            case MotionEvent.ACTION_DOWN:
                ptrIndicator.onPress(e.getX(), e.getY());
                scrollChecker.stopIfRunning();
                dispatchTouchEventSuper(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                ptrIndicator.onMove(e.getX(), e.getY());
                // The indicator's current Y is used as this move's delta, so a positive value
                // means the finger moved down.
                float offsetY = ptrIndicator.getCurrentY();
                boolean moveDown = offsetY > 0;
                // A downward move that the handler refuses (for example because the content can
                // still scroll up) is left to the children.
                if (moveDown && ptrHandler != null && !ptrHandler.checkCanDoRefresh(this, view, header)) {
                    return dispatchTouchEventSuper(e);
                }
                // Upward moves are taken only while the header is pulled out, so the header
                // retracts before the content scrolls again.
                if (moveDown || ptrIndicator.isAboveStart()) {
                    movePos(offsetY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ptrIndicator.onRelease();
                if (ptrIndicator.isAboveStart()) {
                    onRelease();
                    // After a drag, the children get a cancel in place of the up, so the gesture
                    // does not also count as a tap on the content.
                    if (ptrIndicator.isMovedSincePress()) {
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        dispatchTouchEventSuper(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
        }
        return dispatchTouchEventSuper(e);
    }

    private void onRelease() {
        // A refresh begins only from PREPARE with the pull past the refresh offset. UI handlers
        // are told before the PtrHandler starts loading.
        if (status == PTR_STATUS_PREPARE && ptrIndicator.isOverOffsetToRefresh()) {
            status = PTR_STATUS_LOADING;
            uiHandlers.onUIRefreshBegin(this);
            if (ptrHandler != null) {
                ptrHandler.onRefreshBegin(this);
            }
        }
        // During LOADING the header settles at the indicator's effective offset and stays visible;
        // otherwise it scrolls fully back to 0.
        scrollChecker.scrollTo(status == PTR_STATUS_LOADING ? ptrIndicator.getEffectiveOffset() : 0, 300);
    }

    private void movePos(float deltaY) {
        // Positions are clamped at 0, so the header never moves above its start. Example: position
        // 40 and delta -60 give 0.
        int to = Math.max(0, ptrIndicator.getCurrentPos() + (int) deltaY);
        // A move that clamps to the same position does nothing, so handlers see no repeated
        // callbacks at the top.
        if (to == ptrIndicator.getCurrentPos()) {
            return;
        }
        ptrIndicator.setCurrentPos(to);
        // The views are shifted by the change from the indicator's last position rather than by
        // deltaY, so any clamping is already included.
        int change = to - ptrIndicator.getLastPos();
        // The first step away from the start position moves an idle frame to PREPARE and tells the
        // UI handlers.
        if (ptrIndicator.hasJustLeftStart() && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            uiHandlers.onUIRefreshPrepare(this);
        }
        header.offsetTopAndBottom(change);
        if (!pinContent) {
            getContent().offsetTopAndBottom(change);
        }
        invalidate();
        uiHandlers.onUIPositionChanged(this, ptrIndicator.isPressed(), status, ptrIndicator);
        // Arriving back at the start during a drag or a scroll lets a completed or abandoned pull
        // reset right away.
        if (ptrIndicator.hasJustReturnedToStart()) {
            tryToNotifyReset();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only PtrLayoutParams are accepted, so onLayout's cast to MarginLayoutParams holds for
        // every child.
        return p instanceof PtrLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new PtrLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PtrLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PtrLayoutParams(getContext(), attrs);
    }
}
