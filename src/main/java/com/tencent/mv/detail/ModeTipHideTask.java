/*
 * Delayed task that hides the play-mode tip only if no newer click has happened. It compares the
 * click count captured when it was posted with the listener's current count, so only the task from
 * the latest click hides the tip.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ModeTipHideTask implements Runnable {
    final PlayModeClickListener holder;
    final int expectedCount;

    ModeTipHideTask(PlayModeClickListener holder, int count) {
        this.holder = holder;
        this.expectedCount = count;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (expectedCount == holder.clickCount) {
            holder.owner.modeTips.setVisibility(View.INVISIBLE);
        }
    }
}
