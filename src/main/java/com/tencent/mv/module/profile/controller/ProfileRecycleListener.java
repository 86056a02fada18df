/*
 * Recycler listener that passes each recycled AlbumViewHolder to the ProfileVideoController's
 * releaseHolder.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.module.profile.holder.AlbumViewHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileRecycleListener implements RecyclerView.RecyclerListener {

    final ProfileVideoController controller;

    ProfileRecycleListener(ProfileVideoController controller) {
        this.controller = controller;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Holders of any other type are ignored, so only album holders reach releaseHolder.
        if (holder instanceof AlbumViewHolder) {
            this.controller.releaseHolder((AlbumViewHolder) holder);
        }
    }
}
