/*
 * Output callback that MvPlayerManager.init() gives to TextureRenderer. When the renderer reports
 * its texture, this wraps it in a Surface and hands it to the player through
 * MediaPlayerController.
 */
package com.tencent.mv.detail;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.detail.renderer.SurfaceTextureCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RendererSurfaceListener implements SurfaceTextureCallback {
    final MvPlayerManager owner;

    RendererSurfaceListener(MvPlayerManager manager) {
        this.owner = manager;
        // reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onSurfaceReady(SurfaceTexture texture) {
        try {
            // If the controller is not ready yet, the texture is ignored and nothing here retries.
            // A failure is logged rather than thrown back into the renderer.
            if (owner.mediaEventHandler.isReady()) {
                owner.mediaEventHandler.setSurface(new Surface(texture));
            }
        } catch (Exception e) {
            QZoneLog.error(MvPlayerManager.TAG, "setSurface failed!");
            e.printStackTrace();
        }
    }
}
