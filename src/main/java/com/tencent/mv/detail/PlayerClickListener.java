/*
 * Click listener tied to one AbstractMVPlayerItem; whenever the player view is tapped, it calls
 * that item's onRecycle with the item itself.
 */
package com.tencent.mv.detail;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {

    final AbstractMVPlayerItem owner;

    PlayerClickListener(AbstractMVPlayerItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRecycle(owner);
    }
}
