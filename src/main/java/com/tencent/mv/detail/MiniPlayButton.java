/*
 * ImageView that shows progress as a ring over its image. A pink arc grows clockwise from the top
 * by 360 times progress degrees, and a white arc covers the rest. A progress bitmap, loaded once
 * per instance, is drawn over the whole view and turned by the same angle. setProgress stores the
 * value and redraws, and onMeasure keeps the bitmap's target rectangle equal to the view size.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.app.resources.DrawableRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MiniPlayButton extends ImageView {
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private float progress = 0;
    RectF arcBounds = new RectF();

    public MiniPlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmap();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MiniPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmap();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MiniPlayButton(Context context) {
        super(context);
        loadBitmap();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * If decoding runs out of memory, bitmap stays null and onDraw skips the bitmap but still
     * draws the ring.
     */
    private void loadBitmap() {
        try {
            bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.pic_schedule);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } catch (OutOfMemoryError oom) {

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // progress works as a fraction: 0.25 gives a 90° sweep, so the pink arc runs from 270°
        // (the top) through 90°, and the white arc starts at 360° and covers the other 270°.
        float sweep = 360 * progress;
        float density = getResources().getDisplayMetrics().density;
        arcBounds.left = 4.0f * density;
        arcBounds.top = 4.0f * density;
        arcBounds.right = (float) (getMeasuredWidth() - 4.5 * density);
        arcBounds.bottom = (float) (getMeasuredHeight() - 4.5 * density);

        paint.setStrokeWidth((float) (1.5 * getResources().getDisplayMetrics().density));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        canvas.drawArc(arcBounds, 270.0f + sweep, 360.0f - sweep, false, paint);

        paint.setColor(0xfff50053);
        canvas.drawArc(arcBounds, 270.0f, sweep, false, paint);


        // Save and restore keep the rotation from affecting later drawing on the same canvas.
        int rotation = canvas.save();
        canvas.rotate(sweep, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
        canvas.restoreToCount(rotation);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bitmap is stretched to the full measured size, and rotation is about the same
        // centre.
        dstRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setProgress(float percent) {
        progress = percent;
        invalidate();
    }
}
