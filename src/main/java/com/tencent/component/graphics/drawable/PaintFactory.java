/*
 * Gives each thread its own Paint with anti-aliasing, bitmap filtering and dithering, so threads
 * do not share a Paint object.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Paint;

/**
 * One anti-aliased, bitmap-filtering Paint per thread.
 */
final class PaintFactory extends ThreadLocal<Paint> {
    @Override
    protected Paint initialValue() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }
}
