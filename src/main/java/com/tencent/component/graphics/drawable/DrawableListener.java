/*
 * Receives a drawable each time it is reported as attached or detached.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableListener {

    public void onDrawableAttached(Drawable drawable);

    public void onDrawableDetached(Drawable drawable);
}
