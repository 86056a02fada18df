/*
 * Handles taps on artist cards and on their videos in the artist classification screen, reading
 * the owning fragment's activity and followSourceKey. An artist tap first sends a click report
 * chosen by the artist's follow state, then opens the artist profile once the sign check passes. A
 * video tap opens the detail page, and a long press opens the profile page with the artist object
 * attached.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Artist;
import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.classification.vm.ClassificationItemListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistCardListener implements ClassificationItemListener {
    final ArtistClassifyFragment fragment;

    ArtistCardListener(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onArtistClick(View view, Artist artist) {
        // A null artist is reported the same way as a not-followed one; only hasFollow equal to 1
        // selects the second report code.
        if (artist == null || artist.hasFollow != 1) {
            ReportUtils.reportClick("201", "114", "114011");
        } else {
            ReportUtils.reportClick("201", "114", "114012");
        }
        // checkSign is called before the null test, so the sign check runs even for a null artist;
        // the profile opens only when both conditions hold.
        if (SignProxy.getInstance().checkSign(fragment.getActivity()) && (artist != null)) {
            String followSourceKey = fragment.followSourceKey;
            // The flag passed is true whenever hasFollow is not 1: hasFollow 0 gives true and
            // hasFollow 1 gives false.
            ProfileProxyInterface.getInstance().openArtistProfile(artist, artist.hasFollow == 1 ? false : true,
                                                                  followSourceKey, "114");
        }
    }

    @Override
    public void onItemClick(View view, Object item) {
        // Null and any non-Video item are ignored, so only videos open the detail page.
        if (item == null || !(item instanceof Video)) {
            return;
        }
        Video video = (Video) item;
        Bundle bundle = new Bundle();
        bundle.putLong(DetailKeys.VID, video.videoId);
        bundle.putString(DetailKeys.IN_PATH, "114");
        TabLauncher.getInstance().openDetail(bundle);
    }

    @Override
    public void onArtistLongClick(View view, Artist artist) {
        if (artist == null) {
            return;
        }
        // The profile receives both the numeric id under KEY_AID and the serialized artist under
        // KEY_ARTIST.
        Bundle profileParams = new Bundle();
        profileParams.putLong("KEY_AID", artist.artistId);
        profileParams.putSerializable("KEY_ARTIST", artist);
        ProfileProxyInterface.getInstance().openProfile(fragment.getActivity(), profileParams);
    }
}
