/*
 * Draws the drawable into a size-by-size bitmap. A circle filled by a shader of that bitmap is
 * then painted onto a second, transparent bitmap, with an optional ring stroked on top. The second
 * bitmap comes back in a CachedBitmapDrawable.
 */
package com.tencent.mv.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.tencent.component.graphics.drawable.CachedBitmapDrawable;

/**
 * Cuts an image to a circle of the given size, with an optional ring of borderWidth around it.
 * A disabled processor returns the image unchanged; the flag turns the ring on or off.
 */
public class RoundCornerProcessor extends ImageProcessor {
    private final int size;
    private int color = Color.WHITE;
    private int borderWidth;
    private boolean enabled = true;
    private boolean flag = true;

    public RoundCornerProcessor(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Drawable process(Drawable drawable) {
        // When disabled, given null or given a non-positive size, the drawable is returned
        // unchanged.
        if (!enabled || drawable == null || size <= 0) {
            return drawable;
        }
        Bitmap source = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // This sets the bounds on the caller's own drawable, and they stay set afterwards.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(source));
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (flag && borderWidth > 0) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(borderWidth);
            ring.setColor(color);
            // The radius shrinks by half the stroke because a stroke straddles its path. With size
            // 100 and border 4, the radius is 48, so the ring spans 46 to 50 and stays inside the
            // bitmap.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, ring);
        }
        return new CachedBitmapDrawable(out);
    }
}
