package com.tencent.mv.widget.playAnimationView;

import android.view.ViewTreeObserver;

/**
 * Takes the view's size once it is laid out, so the bars can be centred in it.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayAnimationView view;

    LayoutListener(PlayAnimationView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.setSize(view.getWidth(), view.getHeight());
    }
}
