/*
 * Deferred task that tells the custom popup's show listener the popup has closed; with no listener
 * set it does nothing.
 */
package com.tencent.mv.widget.popup_window;

/**
 * 自定义popup关闭后通知监听者的runnable
 */
class CustomStarDismissRunnable implements Runnable
{
    final CustomStarPopup popup;

    CustomStarDismissRunnable(CustomStarPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.showListener != null) {
            popup.showListener.onStarPopupDismissed();
        }
    }
}
