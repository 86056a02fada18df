/*
 * Back button of the tabs header: passes the tap to the hosting activity's back handling.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ArtistTabsFragment outer;

    BackClickListener(ArtistTabsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.getActivity().onBackPressed();
    }
}
