/*
 * Click handler for a row's first MV preview, created per bind with the adapter and the row's
 * ArtistVideo. It sends entry 0 of videoList to the adapter listener's onItemClick, or does
 * nothing when no listener is set.
 */
package com.tencent.mv.view.module.classification.vm.impl.artist;

import GARNERIX.ArtistVideo;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FirstMvClickListener implements View.OnClickListener {
    final ArtistListAdapter adapter;
    final ArtistVideo vdo;


    FirstMvClickListener(ArtistListAdapter adapter, ArtistVideo vdo) {
        this.adapter = adapter;
        this.vdo = vdo;
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(view, vdo.videoList.get(0));
    }
}
