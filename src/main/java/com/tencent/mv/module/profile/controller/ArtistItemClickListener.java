/*
 * Opens the profile of an artist tapped in the grid: an Artist item is packed into a Bundle and
 * handed to the profile proxy, then the click is reported, while any other item type is only
 * logged and ignored.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;

class ArtistItemClickListener implements OnItemClickListener {
    final ArtistProfileFragment outer;

    ArtistItemClickListener(ArtistProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(View view, Object object, int type, int position) {
        if (!(object instanceof Artist)) {
            QZoneLog.error(ArtistProfileFragment.TAG, "onItemClick, type not match");
        } else {
            Artist artist = (Artist) object;
            Bundle bundle = new Bundle();
            // Both keys are the ones ArtistProfileFragment and ArtistTabsFragment read in
            // onCreate, so the opened page can show the passed artist at once.
            bundle.putLong("KEY_AID", artist.artistId);
            bundle.putSerializable("KEY_ARTIST", artist);
            ProfileProxyInterface.getInstance().openProfile(outer.getActivity(), bundle);
            // 宫格艺人
            ReportUtils.reportClick("201", "113", "113111");
        }
    }
}
