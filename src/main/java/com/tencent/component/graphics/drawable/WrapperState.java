/*
 * Holds what a WrapperDrawable shares with its clones: the wrapped drawable, the dither flag, the
 * configuration flags and the mutation mark. The owner is the wrapper that receives the wrapped
 * drawable's callbacks.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class WrapperState extends Drawable.ConstantState {
    int changingConfigs;
    final WrapperDrawable owner;
    Drawable drawable;
    /** Resources from which new drawables are created */
    final Resources resources;
    boolean dither = true;
    int drawableConfigs;
    
    

    boolean mutated;

    protected WrapperState(WrapperState copy, WrapperDrawable owner, Resources res) {
        this.owner = owner;
        this.resources = res;
        if (copy != null) {
            changingConfigs = copy.changingConfigs;
            drawableConfigs = copy.drawableConfigs;

            if (copy.drawable != null) {
                // Each copy gets its own new child, built from the source child's constant state
                // and rebound to the new owner. WrapperDrawable hands the state out only when that
                // constant state exists.
                drawable = copy.drawable.getConstantState().newDrawable(res);
                drawable.setCallback(owner);
            }
            dither = copy.dither;

            mutated = copy.mutated;
        }
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigs | drawableConfigs;
    }

    public final void setDrawable(Drawable d) {
        if (drawable != d) {
            // Detaches the old child's callback. It then sets the new child to the owner's current
            // alpha, visibility, dither, filter, state, level and bounds before storing it.
            if (drawable != null) {
                drawable.setCallback(null);
            }
            if (d != null) {
            	d.setCallback(owner);
                d.setAlpha(owner.alpha);
                d.setVisible(owner.isVisible(),true);
                d.setDither(dither);
                d.setColorFilter(owner.colorFilter);
                d.setState(owner.getState());
                d.setLevel(owner.getLevel());
                d.setBounds(owner.getBounds());
            }
            drawable = d;
            drawableConfigs = d != null ? d.getChangingConfigurations() : 0;
        }
    }

    final void markMutated() {
        if (drawable != null) {
            drawable.mutate();
        }
        mutated = true;
    }

    public boolean isConstantStateAvailable() {
        if (drawable == null || drawable.getConstantState() != null) {
            return true;
        }
        return false;
    }
}
