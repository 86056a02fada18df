/*
 * Scrolls the artist list back to its first item and resets the scroll state that
 * ScrollOffsetListener tracks.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackToTopClickListener implements View.OnClickListener {
    final ArtistClassifyFragment fragment;

    BackToTopClickListener(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.scrollToPosition(0);
        // areaIndex holds the accumulated scroll offset, so it is set to zero and the description
        // bar is hidden to match position 0.
        fragment.conditionDescArea.setVisibility(View.GONE);
        fragment.areaIndex = 0;
    }
}
