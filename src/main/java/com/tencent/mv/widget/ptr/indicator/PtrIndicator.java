/*
 * Tracks the pull offset in pixels and the touch that drives it. onPress records the press, and
 * onMove turns each move into deltas since the previous event, damping the Y delta by maxRatio.
 * setCurrentPos keeps the previous position in lastPos, so the hasJust methods detect a threshold
 * crossed between two consecutive updates. offsetToRefresh comes from headerHeight times
 * offsetRatio and is recomputed by setHeaderHeight, setOffsetRatio and setOffsetToRefresh.
 */
package com.tencent.mv.widget.ptr.indicator;

import android.graphics.PointF;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class PtrIndicator {

    private PointF pressPoint = new PointF();
    private int currentPos = 0;
    private int lastPos = 0;
    private int pressStartPos = 0;
    /**
     * With a 100 px header, the default 1.2 puts the refresh threshold at 120 px.
     */
    private float offsetRatio = 1.2f;
    private float currentX;
    private float currentY;
    /**
     * Vertical finger movement is divided by this, so 170 px of drag yields a 100 px delta.
     */
    private float maxRatio = 1.7f;
    private boolean pressed = false;
    /**
     * -1 means no custom offset, and getEffectiveOffset then falls back to headerHeight.
     */
    private int customOffset = -1;
    private int markedPos = 0;
    private int headerHeight;

    protected int offsetToRefresh = 0;

    public PtrIndicator() {
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public boolean isPressed() {
        return pressed;
    }

    public float getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(float maxRatio) {
        this.maxRatio = maxRatio;
    }

    public void onRelease() {
        pressed = false;
    }
    public void markPosition() {
        markedPos = currentPos;
    }

    public boolean isAboveMarkedPos() {
        return (currentPos >= markedPos);
    }

    /**
     * use the setCurrentPoint to manage position
     *
     * @param currentX
     * @param currentY
     * @param offsetX
     * @param offsetY
     */
    protected void onMoveDelta(float currentX, float currentY, float offsetX, float offsetY) {
        // Only Y is damped and X passes through unchanged; with the default ratio an offsetY of 34
        // becomes 20.
        setCurrentPoint(offsetX, offsetY / maxRatio);
    }

    public void setOffsetRatio(float ratio) {
        offsetRatio = ratio;
        offsetToRefresh = (int) (headerHeight * offsetRatio);
    }

    public float getOffsetRatio() {
        return offsetRatio;
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public void setOffsetToRefresh(int offset) {
        // Inverse of setOffsetRatio. With headerHeight 0, the float division gives Infinity, or
        // NaN for offset 0, instead of throwing.
        offsetRatio = 1.0f * offset / headerHeight;
        offsetToRefresh = offset;
    }

    /**
     * call this method when action down
     *
     * @param currentX
     * @param currentY
     */
    public void onPress(float currentX, float currentY) {
        pressed = true;
        pressStartPos = currentPos;
        pressPoint.set(currentX, currentY);
    }

    /**
     * call this method when action move
     *
     * @param currentX
     * @param currentY
     */
    public final void onMove(float currentX, float currentY) {
        // Deltas are measured from the previous move, not the press, because pressPoint is updated
        // after each move.
        float offsetX = currentX - pressPoint.x;
        float offsetY = currentY - pressPoint.y;
        onMoveDelta(currentX, currentY, offsetX, offsetY);
        pressPoint.set(currentX, currentY);
    }

    protected void setCurrentPoint(float offsetX, float offsetY) {
        this.currentX = offsetX;
        this.currentY = offsetY;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public int getLastPos() {
        return lastPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public final void setCurrentPos(int current) {
        // lastPos is updated before the hook runs, so onPositionChange receives both positions.
        lastPos = currentPos;
        currentPos = current;
        onPositionChange(current, lastPos);
    }

    protected void onPositionChange(int current, int last) {
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
        updateOffset();
    }

    protected void updateOffset() {
        // The result is truncated: a header of 85 with ratio 1.2 gives 102.
        offsetToRefresh = (int) (offsetRatio * headerHeight);
    }

    /**
     * Only the positions and header height are copied; ratios, press state and offsetToRefresh are
     * not recomputed.
     */
    public void copyFrom(PtrIndicator ptrSlider) {
        currentPos = ptrSlider.currentPos;
        lastPos = ptrSlider.lastPos;
        headerHeight = ptrSlider.headerHeight;
    }

    public boolean isAboveStart() {
        return currentPos > 0;
    }

    /**
     * True only on the first update that moves away from 0.
     */
    public boolean hasJustLeftStart() {
        return lastPos == 0 && isAboveStart();
    }

    public boolean hasJustReturnedToStart() {
        return lastPos != 0 && isInStart();
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= getOffsetToRefresh();
    }

    public boolean isMovedSincePress() {
        return currentPos != pressStartPos;
    }

    public boolean isInStart() {
        return currentPos == 0;
    }

    public boolean hasJustReachedOffsetToRefresh() {
        // Example: with a threshold of 120, going from 100 to 130 gives true; a following move to
        // 140 gives false.
        return lastPos < getOffsetToRefresh() && currentPos >= getOffsetToRefresh();
    }

    public boolean hasJustReachedHeaderHeight() {
        return lastPos < headerHeight && currentPos >= headerHeight;
    }

    public boolean isOverEffectiveOffset() {
        return currentPos > getEffectiveOffset();
    }

    public boolean isNegativeOffset(int offset) {
        return offset < 0;
    }

    public void setCustomOffset(int customOffset) {
        this.customOffset = customOffset;
    }

    public int getEffectiveOffset() {
        // A custom offset of 0 counts as set, because only negative values fall back to the header
        // height.
        return customOffset >= 0 ? customOffset : headerHeight;
    }

    public boolean isAtPosition(int pos) {
        return currentPos == pos;
    }

    public float getPercent() {
        // Example: 50 of a 100 px header gives 0.5. A zero header returns 0 instead of dividing by
        // zero.
        return headerHeight == 0 ? 0 : currentPos * 1.0f / headerHeight;
    }

}
