/*
 * Runnable that tells the fragment's adapter to redraw a single item, using the position captured
 * when the task was created.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemChangedTask implements Runnable {
    final ArtistClassifyFragment fragment;
    final int position;

    ItemChangedTask(ArtistClassifyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        fragment.adapter.notifyItemChanged(position);
    }
}
