/*
 * Computes a matrix that scales a source image uniformly and places it inside a display area,
 * writing into the caller's matrix and returning that same object. The matrix is reset first, so
 * no earlier transform carries over.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.Matrix;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DefaultImageMatrixCalculator implements ImageMatrixCalculator {
    public DefaultImageMatrixCalculator() {
        // Reference to NotDoVerifyClasses, the class-verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public Matrix calculateMatrix(TransformImageView imageView, int sourceWidth, int sourceHeight, int displayWidth, int displayHeight, Matrix matrix) {
        float _sourceHeight = (float) sourceHeight;
        float _sourceWidth = (float) sourceWidth;
        float biggerSourceWidth = 2.0f * _sourceWidth;
        float biggerSourceHeight = 2.0f * _sourceHeight;
        // Portrait displays fit the width. Otherwise the image is fitted whole if twice its size
        // would overflow either side, or fixed at 1.5. Source 100x80 on display 400x300 gives 200
        // ≤ 400 and 160 ≤ 300, so 1.5. Source 300x200 on 400x300 gives 600 > 400, so min(1.33,
        // 1.5) = 1.33.
        float scale = displayWidth < displayHeight ? ((float) displayWidth) / _sourceWidth : (biggerSourceWidth > ((float) displayWidth) || biggerSourceHeight > ((float) displayHeight)) ? Math.min(((float) displayWidth) / _sourceWidth, ((float) displayHeight) / _sourceHeight) : 1.5f;
        matrix.reset();
        matrix.postScale(scale, scale);
        // An image taller than the display after scaling is centred horizontally and pinned to the
        // top. Otherwise it is centred on both axes.
        if (_sourceHeight * scale > ((float) displayHeight)) {
            matrix.postTranslate((((float) displayWidth) - (scale * _sourceWidth)) / 2.0f, 0.0f);
        } else {
            matrix.postTranslate((((float) displayWidth) - (_sourceWidth * scale)) / 2.0f, (((float) displayHeight) - (_sourceHeight * scale)) / 2.0f);
        }
        return matrix;
    }
}
