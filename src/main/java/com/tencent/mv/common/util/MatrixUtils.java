package com.tencent.mv.common.util;

import android.graphics.Matrix;

import com.tencent.component.graphics.drawable.ScaleDrawable;

/**
 * Matrices that fit a source image into a target size.
 */
public class MatrixUtils {
    /**
     * CROP_BY_PIVOT: scales the source to cover the target and shifts it so the pivot point (0..1
     * on each axis) stays in view, as near the middle as the edges allow.
     */
    public static void applyScaleType(Matrix matrix, ScaleDrawable.ScaleType scaleType, int srcWidth, int srcHeight,
                                      int dstWidth, int dstHeight, float pivotX, float pivotY) {
        matrix.reset();
        if (scaleType != ScaleDrawable.ScaleType.CROP_BY_PIVOT || srcWidth <= 0 || srcHeight <= 0) {
            return;
        }
        float scale = Math.max((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        float scaledWidth = srcWidth * scale;
        float scaledHeight = srcHeight * scale;
        float dx = Math.min(0, Math.max(dstWidth - scaledWidth, dstWidth / 2f - scaledWidth * pivotX));
        float dy = Math.min(0, Math.max(dstHeight - scaledHeight, dstHeight / 2f - scaledHeight * pivotY));
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
    }
}
