/*
 * Opens an artist's profile when an Artist row in the fragment's list is tapped and ignores every
 * other item type; the group and item positions are not read.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Artist;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistItemClickListener implements OnItemClickListener {
    final ArtistClassifyFragment fragment;

    ArtistItemClickListener(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, Object item, int groupPosition, int itemPosition) {
        if (item == null || !(item instanceof Artist)) {
            return;
        }
        Artist artist = (Artist) item;
        // Uses the same bundle keys as the long-press path in ArtistCardListener: KEY_AID holds
        // the id and KEY_ARTIST holds the whole artist.
        Bundle profileParams = new Bundle();
        profileParams.putLong("KEY_AID", artist.artistId);
        profileParams.putSerializable("KEY_ARTIST", artist);
        ProfileProxyInterface.getInstance().openProfile(fragment.getActivity(), profileParams);
    }
}
