/*
 * Adds an optional override of a BitmapDrawable's intrinsic size. Each dimension uses the bitmap's
 * own size unless its override is positive.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class SizedBitmapDrawable extends BitmapDrawable {
    private int overrideWidth = -1;
    private int overrideHeight = -1;

    public SizedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public SizedBitmapDrawable(Resources res, InputStream is) {
        super(res, is);
    }

    public SizedBitmapDrawable(Resources res, String filepath) {
        super(res, filepath);
    }

    /**
     * Only stores the values and invalidates nothing, so the new size takes effect the next time a
     * caller reads it.
     */
    public void setOverrideSize(int width, int height) {
        if (overrideWidth != width || overrideHeight != height) {
            overrideWidth = width;
            overrideHeight = height;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // For example, setOverrideSize(0, 120) keeps the bitmap's width but reports a height of
        // 120.
        return (overrideWidth > 0) ? overrideWidth : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return (overrideHeight > 0) ? overrideHeight : super.getIntrinsicHeight();
    }
}
