/*
 * Runnable holding a view and a focus point, so a run scheduled later applies that point through
 * the view's setFocus.
 */
package com.tencent.mv.view.widget.imageview;

class DelayedFocusTask implements Runnable
{
    final FocusCropImageView view;
    final float focusX;
    final float focusY;

    DelayedFocusTask(FocusCropImageView view, float focusX, float focusY)
    {
        this.view = view;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run()
    {
        view.setFocus(focusX, focusY);
    }
}
