/*
 * Called as tab fragments are set. Each one that implements ProfileView gets a TabArtistCallback
 * with its index, which lets ArtistTabsFragment skip that tab when it passes the updated artist to
 * the others.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v4.app.Fragment;

import com.tencent.mv.module.profile.callback.ProfileView;
import com.tencent.mv.view.base.FragmentHost;

class TabFragmentListener implements FragmentHost {
    final ArtistTabsFragment outer;

    TabFragmentListener(ArtistTabsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void setFragment(int index, Fragment fragment) {
        if (fragment instanceof ProfileView) {
            ((ProfileView) fragment).setArtistAction(new TabArtistCallback(this, index));
        }
    }
}
