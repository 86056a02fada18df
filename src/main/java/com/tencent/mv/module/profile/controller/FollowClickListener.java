/*
 * Handles the follow action in the tabs header. It runs only when the sign check passes and an
 * artist is known: it opens the artist profile through the proxy with a flag that is true when
 * hasFollow is not 1, then removes the artist from the presenter. The click is reported in every
 * case.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;

class FollowClickListener implements View.OnClickListener {
    final ArtistTabsFragment outer;

    FollowClickListener(ArtistTabsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (SignProxy.getInstance().checkSign(outer.getContext())) {
            if (outer.artist != null) {
                ProfileProxyInterface.getInstance().openArtistProfile(outer.artist,
                        outer.artist.hasFollow != 1, outer.followSource, "113");
                outer.presenter.removeArtist(outer.artist);
            }
        }
        ReportUtils.reportClick("201", "113", "113112");
    }
}
