/*
 * Listens to the player's TextureView surface. When a surface becomes available for the current
 * player layout and a start is pending, it activates the player for the active holder at position
 * 0. Each new frame is passed on to MvPlayerManager.
 */
package com.tencent.mv.detail;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {

    final MVDetailFragment detailFragment;

    SurfaceTextureHandler(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Surfaces from other views are ignored by comparing against the layout's current texture.
        if (detailFragment.playerLayout == null ||
                detailFragment.playerLayout.getVideoView().getSurfaceTexture() != surface) {
            return;
        }
        if (detailFragment.pendingStart) {
            // do the play
            detailFragment.onPlayerActivated(detailFragment.activeHolder, detailFragment.currentItem, 0);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false means TextureView leaves releasing the SurfaceTexture to the app.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        MvPlayerManager.getInstance().onFrameUpdated();
    }

}
