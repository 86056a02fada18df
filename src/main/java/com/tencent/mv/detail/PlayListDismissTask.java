/*
 * Runnable that closes the play-list popup, reached through the item click listener's adapter; a
 * row tap posts it with a delay.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayListDismissTask implements Runnable {
    final PlayListItemClickListener task;

    PlayListDismissTask(PlayListItemClickListener task) {
        this.task = task;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        this.task.adapter.owner.dismiss();
    }
}
