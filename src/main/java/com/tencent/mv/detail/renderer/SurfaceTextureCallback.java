package com.tencent.mv.detail.renderer;

import android.graphics.SurfaceTexture;

/**
 * Told when the texture the player should draw into is ready.
 */
public interface SurfaceTextureCallback {
    void onSurfaceReady(SurfaceTexture texture);
}
