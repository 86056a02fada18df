/*
 * Constant state for a RoundedDrawable. It copies the circle flag, radius and per-corner radii
 * from an existing state, and builds new RoundedDrawables around itself so they share these
 * settings.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Rounding settings of a RoundedDrawable, shared by its clones.
 */
final class RoundedDrawableState extends WrapperState {
    boolean circle;
    float radius;
    float[] radii;
    boolean useRadii;

    RoundedDrawableState(RoundedDrawableState copy, RoundedDrawable owner, Resources res) {
        super(copy, owner, res);
        if (copy != null) {
            circle = copy.circle;
            radius = copy.radius;
            // The radii array is shared rather than copied, so changing its contents affects both
            // states.
            radii = copy.radii;
            useRadii = copy.useRadii;
        }
    }

    @Override
    public Drawable newDrawable() {
        return new RoundedDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new RoundedDrawable(this, res);
    }
}
