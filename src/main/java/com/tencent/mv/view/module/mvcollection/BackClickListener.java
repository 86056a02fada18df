/*
 * Click handler for the collection screen's left title button that forwards the click to the host
 * activity's back handling.
 */
package com.tencent.mv.view.module.mvcollection;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener implements View.OnClickListener {

    final MyCollectionFragment fragment;

    BackClickListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // Requires the fragment to be attached, since getActivity returns null otherwise.
        fragment.getActivity().onBackPressed();
    }
}
