/*
 * Contract for filling and returning a matrix that maps a source-sized image into a display-sized
 * area.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.Matrix;

public interface ImageMatrixCalculator {
    Matrix calculateMatrix(TransformImageView transformImageView, int sourceWidth, int sourceHeight, int displayWidth, int displayHeight, Matrix matrix);
}
