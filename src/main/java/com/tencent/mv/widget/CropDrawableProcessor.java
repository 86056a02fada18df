/*
 * Turns a drawable into one of exactly width by height pixels, cropped around a pivot taken from
 * the inherited scaleX and scaleY values. A BitmapSourceDrawable is redrawn at once into a new
 * bitmap of that size, and its source bitmap is recycled. Any other drawable is wrapped in a
 * pivot-cropping ScaleDrawable inside a FixedSizeDrawable, so the cropping happens when it is
 * drawn. A width or height of zero or less returns the input unchanged.
 */
package com.tencent.mv.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tencent.component.graphics.drawable.BitmapSourceDrawable;
import com.tencent.component.graphics.drawable.FixedSizeDrawable;
import com.tencent.component.graphics.drawable.PlainBitmapDrawable;
import com.tencent.component.graphics.drawable.ScaleDrawable;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ColorResources;
import com.tencent.mv.common.util.MatrixUtils;

public class CropDrawableProcessor extends CropScaleProcessor
{
    /**
     * Static, so one paint is shared by every instance.
     */
    private static final Paint paint;
    private static int backgroundColor;
    private final Path path;
    private RectF bounds;
    private final int width;
    private final int height;

    static
    {
        paint = new Paint(7);
        // Read once at class load, so the application resources must be reachable before this
        // class is first used.
        backgroundColor = AppContext.getResources().getColor(ColorResources.color_b2);
    }

    public CropDrawableProcessor(int width, int height)
    {
        this.path = new Path();
        this.bounds = new RectF();
        this.width = width;
        this.height = height;
    }

    public CropDrawableProcessor(int width, int height, float scaleX, float scaleY)
    {
        this(width, height);
        // The two scale values set here act as the crop pivot in process().
        setScale(scaleX, scaleY);
    }

    @Override
    public Drawable process(Drawable drawable)
    {
        // Both sides must be positive; otherwise the drawable passes through as it is.
        if ((this.width > 0) && (this.height > 0))
        {
            if ((drawable instanceof BitmapSourceDrawable))
                try
                {
                    Bitmap source = ((BitmapSourceDrawable)drawable).getBitmap();
                    // RGB_565 stores 2 bytes per pixel and has no alpha channel, so any
                    // transparency in the source is lost.
                    Bitmap cropped = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(cropped);
                    Matrix matrix = new Matrix();
                    // The matrix maps the source size onto the target size, cropping by the pivot,
                    // so the result always fills width by height.
                    MatrixUtils.applyScaleType(matrix, ScaleDrawable.ScaleType.CROP_BY_PIVOT, source.getWidth(), source.getHeight(), this.width, this.height, this.scaleX, this.scaleY);
                    canvas.drawBitmap(source, matrix, paint);
                    // The source bitmap is recycled here, so the caller must not draw the input
                    // drawable again after a successful crop.
                    if (!source.isRecycled())
                        source.recycle();
                    drawable = new PlainBitmapDrawable(cropped);
                    return drawable;
                }
                catch (OutOfMemoryError e)
                {
                    // Running out of memory yields null, which callers must be ready to receive.
                    e.printStackTrace();
                    drawable = null;
                    return drawable;
                }
            // Drawables without a direct bitmap are not copied; they are scaled and cropped each
            // time they are drawn.
            ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, ScaleDrawable.ScaleType.CROP_BY_PIVOT);
            scaleDrawable.setBounds(0, 0, this.width, this.height);
            scaleDrawable.setPivot(this.scaleX, this.scaleY);
            drawable = new FixedSizeDrawable(scaleDrawable, this.width, this.height);
            return drawable;
        }
        return drawable;
    }
}
