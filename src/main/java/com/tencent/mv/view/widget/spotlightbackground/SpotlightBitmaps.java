/*
 * Renders spotlight background bitmaps: a solid fill overlaid with faint radial-gradient circles
 * that zigzag down the image. createAlphaSpotlightBitmap builds such a spot bitmap, draws it at a
 * chosen opacity over another background color into a new bitmap, then recycles the intermediate
 * one. Both methods return null when either dimension is zero.
 */
package com.tencent.mv.view.widget.spotlightbackground;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SpotlightBitmaps
{
    public SpotlightBitmaps()
    {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static Bitmap createAlphaSpotlightBitmap(int width, int height, int backgroundColor, int spotBackgroundColor, int spotColor, float alpha)
    {
        Bitmap bitmap = null;
        if (width != 0 && height != 0)
        {
            Bitmap spotBitmap = createSpotlightBitmap(width, height, spotBackgroundColor, spotColor);
            bitmap = spotBitmap;
            if (spotBitmap != null)
            {
                bitmap = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(backgroundColor);
                Paint paint = new Paint();
                paint.setDither(true);
                // Alpha 0..1 maps to paint alpha 0..255, e.g. 0.5 gives 127.
                paint.setAlpha((int)(255F * alpha));
                canvas.drawBitmap(spotBitmap, 0.0F, 0.0F, paint);
                // Recycling is safe here because the spot pixels have already been drawn into the
                // result bitmap.
                spotBitmap.recycle();
            }
        }
        return bitmap;
    }

    public static Bitmap createSpotlightBitmap(int width, int height, int backgroundColor, int spotColor)
    {
        if (width == 0 || height == 0)
        {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint();
        // Alpha 13 out of 255 keeps each spot faint against the fill.
        paint.setAlpha(13);
        paint.setDither(true);
        // Example for width 400: radius 100, spots centered at x 50 or 350, the first at y 50,
        // then every 130 pixels (50, 180, 310, ...) while y stays below the height.
        int radius = (int)((float)width / 4F);
        int leftX = (int)((float)radius * 0.5F);
        int rightX = width - leftX;
        // spots alternate between the left and the right side while moving down
        boolean onLeft = true;
        for (int y = leftX; y < height; y = (int)((float)y + (float)radius * 1.3F))
        {
            int x = onLeft ? leftX : rightX;
            // Fading from spotColor at the center to the background color at the radius lets each
            // circle blend into the fill.
            paint.setShader(new RadialGradient(x, y, radius, spotColor, backgroundColor, Shader.TileMode.CLAMP));
            canvas.drawCircle(x, y, radius, paint);
            onLeft = !onLeft;
        }
        return bitmap;
    }
}
