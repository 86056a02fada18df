/*
 * Fills a shape with a BitmapDrawable's bitmap through a BitmapShader, instead of clipping. The
 * constructor reads the drawable's bitmap size, gravity and tile modes once. applyToPaint installs
 * the shader on a paint, and updateMatrix rescales the shader when the bounds change.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

class BitmapShaderClip extends ShaderClipStrategy {

    private Matrix localMatrix;
    private final boolean defaultTiling;
    private final int gravity;
    private final Shader shader;
    private final Shader.TileMode tileModeX;
    private final Shader.TileMode tileModeY;
    private final int bitmapWidth;
    private final int bitmapHeight;

    public BitmapShaderClip(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        Shader.TileMode tileModeX = drawable.getTileModeX();
        Shader.TileMode tileModeY = drawable.getTileModeY();
        this.tileModeX = tileModeX == null ? Shader.TileMode.CLAMP : tileModeX;
        this.tileModeY = tileModeY == null ? Shader.TileMode.CLAMP : tileModeY;
        // Tests the raw tile modes read above, not the CLAMP-defaulted fields, so this is true
        // only when the drawable set neither mode.
        defaultTiling = (tileModeX == null && tileModeY == null);
        shader = (bitmap == null) ? null : new BitmapShader(bitmap, this.tileModeX, this.tileModeY);
        gravity = drawable.getGravity();
        // With no bitmap, the shader stays null and both sizes are -1; hasShader then reports
        // false and updateMatrix skips its work.
        bitmapWidth = (bitmap == null) ? -1 : bitmap.getWidth();
        bitmapHeight = (bitmap != null) ? bitmap.getHeight() : -1;
    }

    @Override
    public void applyToPaint(Paint paint) {
        paint.setShader(shader);
    }

    @Override
    public void updateMatrix(Rect bounds) {
        if (shader != null) {
            // Only FILL gravity with no explicit tiling is stretched; any other combination leaves
            // the shader's matrix unchanged.
            if (gravity == Gravity.FILL && defaultTiling) {
                // by default BitmapDrawable is like FillXY
                final int width = bounds.width();
                final int height = bounds.height();

                // Stretches each axis to the bounds. For example, a 100x50 bitmap in 200x200
                // bounds gives scaleX 2.0 and scaleY 4.0. A non-positive size keeps a scale of 1.0
                // and avoids dividing by zero.
                float scaleX = bitmapWidth <= 0 ? 1.0f : (float) width / bitmapWidth;
                float scaleY = bitmapHeight <= 0 ? 1.0f : (float) height / bitmapHeight;

                if (null == localMatrix) {
                    localMatrix = new Matrix();
                }
                localMatrix.reset();
                localMatrix.setScale(scaleX, scaleY);
                shader.setLocalMatrix(localMatrix);

            }
        }
    }

    @Override
    public boolean hasShader() {
        return shader != null;
    }
}
