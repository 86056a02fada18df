package com.tencent.mv.detail.renderer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Connects the player's output to the view's texture. The video is drawn flat: the output texture is
 * handed straight to the player (no GL pass), so panoramic videos show their whole frame and touch
 * panning is not taken.
 */
public class TextureRenderer {
    private final Context context;
    private SurfaceTextureCallback outputCallback;
    private SurfaceTexture output;
    private int width;
    private int height;
    private boolean panoramic;
    private boolean touchEnabled;
    private int orientation;

    public TextureRenderer(Context context) {
        this.context = context;
    }

    public void setOutputCallback(SurfaceTextureCallback callback) {
        outputCallback = callback;
    }

    public void setOutputSurface(SurfaceTexture texture, int width, int height) {
        output = texture;
        updateSurfaceSize(texture, width, height);
        if (texture != null && outputCallback != null) {
            outputCallback.onSurfaceReady(texture);
        }
    }

    public void updateSurfaceSize(SurfaceTexture texture, int width, int height) {
        if (texture == output) {
            this.width = width;
            this.height = height;
        }
    }

    public void releaseInput() {
    }

    public void releaseOutput() {
        output = null;
    }

    public void setPanoramic(boolean panoramic) {
        this.panoramic = panoramic;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void stopSensor() {
    }

    /** Touches are only taken for panning a panoramic video, which the flat output does not do. */
    public boolean handleTouch(MotionEvent event) {
        return false;
    }
}
