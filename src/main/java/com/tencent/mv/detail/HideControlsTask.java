/*
 * Runnable that collapses the player's control overlay when it runs: unless a seek is in progress
 * or the control panel is already hidden, it hides the controls, play buttons and top bar, masks
 * the cover if playback has started, shows the progress view and tells the control listener.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.app.resources.R;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HideControlsTask implements Runnable {
    final MVPlayerLayout layout;

    HideControlsTask(MVPlayerLayout playerLayout) {
        this.layout = playerLayout;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // The visibility check makes a repeated run a no-op, and the seeking check keeps the panel
        // up during a drag.
        if (!layout.seeking && layout.controlPanel.getVisibility() == View.VISIBLE) {
            layout.setControlsVisible(false);
            layout.setPlayControls(false);
            layout.setTopBarVisible(false);
            if (MvPlayerManager.getInstance().isStarted()) {
                layout.updateCover(false, null,
                        layout.getResources().getColor(R.color.player_mask_color));
            }
            layout.setProgressVisible(true);
            if (layout.controlListener != null) {
                layout.controlListener.hideControls();
            }
        }
    }
}
