/*
 * Forwards Drawable behavior to one wrapped drawable kept in a WrapperState. It registers itself
 * as that drawable's callback, so the wrapped drawable's invalidate and schedule requests come out
 * as this wrapper's own. The state is null until a subclass calls setConstantState, so that call
 * must come before any method that reads it. Alpha and the color filter are stored on the wrapper,
 * while dither is stored in the state. WrapperState.setDrawable copies these, plus visibility,
 * state, level and bounds, onto each new wrapped drawable.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WrapperDrawable extends Drawable implements Drawable.Callback {
    private WrapperState state;
    /**
     * Fully opaque by default; WrapperState reads this when it installs a new drawable.
     */
    int alpha = 0xFF;
    ColorFilter colorFilter;
    private boolean mutated;

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.drawable != null) {
            state.drawable.draw(canvas);
        }
    }

    @Override
    public int getChangingConfigurations() {
        // Combines the wrapper's own flags with the flags stored for itself and for the wrapped
        // drawable.
        return super.getChangingConfigurations() | state.changingConfigs | state.drawableConfigs;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return state.drawable != null ? state.drawable.getPadding(padding) : super.getPadding(padding);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (state.drawable != null) {
            state.drawable.setVisible(visible, restart);
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        // Forwards only when the value changes, so a repeated value is not pushed to the wrapped
        // drawable again.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            if (state.drawable != null) {
                state.drawable.setAlpha(alpha);
            }
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (colorFilter != cf) {
            colorFilter = cf;
            if (state.drawable != null) {
                state.drawable.setColorFilter(cf);
            }
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (state.dither != dither) {
            state.dither = dither;
            if (state.drawable != null) {
                state.drawable.setDither(dither);
            }
        }
    }

    @Override
    public int getOpacity() {
        // With nothing wrapped, the wrapper draws nothing and so reports itself transparent. The
        // size methods below likewise fall back to -1 for intrinsic sizes and 0 for minimum sizes.
        return state.drawable != null ? state.drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean isStateful() {
        return state.drawable != null && state.drawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return this.state.drawable != null && this.state.drawable.setState(state);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return state.drawable != null && state.drawable.setLevel(level);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (state.drawable != null) {
            state.drawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return state.drawable != null ? state.drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.drawable != null ? state.drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public int getMinimumWidth() {
        return state.drawable != null ? state.drawable.getMinimumWidth() : 0;
    }

    @Override
    public int getMinimumHeight() {
        return state.drawable != null ? state.drawable.getMinimumHeight() : 0;
    }

    @Override
    public ConstantState getConstantState() {
        if (state.isConstantStateAvailable()) {
            // Refreshes the recorded flags before handing out the state. If the wrapped drawable
            // has no constant state of its own, the wrapper cannot be cloned and null is returned.
            state.changingConfigs = getChangingConfigurations();
            return state;
        }
        return null;
    }

    @Override
    public Drawable mutate() {
        // Mutates at most once: the first call also mutates the wrapped drawable through the
        // state, and later calls just return this.
        if (!mutated && super.mutate() == this) {
            state.markMutated();
            mutated = true;
        }
        return this;
    }

    public void setDrawable(Drawable drawable) {
        state.setDrawable(drawable);
        invalidateSelf();
    }

    protected void setConstantState(WrapperState state) {
        this.state = state;
    }
}
