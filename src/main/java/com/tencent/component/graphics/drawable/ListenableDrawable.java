/*
 * Lets a wrapping drawable report when it is attached or detached. Subclasses call notifyAttached
 * or notifyDetached, which pass this drawable to the listener and do nothing while no listener is
 * set. The index starts at -1.
 */
package com.tencent.component.graphics.drawable;

/**
 * Drawable with attach/detach event
 *
 */
public abstract class ListenableDrawable extends WrapperDrawable implements DrawableMarker {
    private DrawableListener listener;
    private int index = -1;
    
    public int getIndex()
    {
    	return index;
    }

    protected final void notifyAttached() {
        if (listener != null) {
            listener.onDrawableAttached(this);
        }
    }

    protected final void notifyDetached() {
        if (listener != null) {
            listener.onDrawableDetached(this);
        }
    }
}
