package com.tencent.mv.widget.imageView;

import android.graphics.Matrix;

public interface ImageMatrixCalculator {
    /**
     * Argument order as in DefaultImageMatrixCalculator: source width and height, then display
     * width and height.
     */
    Matrix calculateMatrix(TransformImageView transformImageView, int i, int i2, int i3, int i4, Matrix matrix);
}
