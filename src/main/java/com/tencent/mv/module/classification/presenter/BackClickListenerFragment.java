/*
 * Sends a tap to the hosting activity's back handling for an ArtistClassifyFragment.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListenerFragment implements View.OnClickListener {
    final ArtistClassifyFragment fragment;

    BackClickListenerFragment(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is dereferenced directly, so this needs the fragment to still be attached.
        fragment.getActivity().onBackPressed();
    }
}
