/*
 * ImageView that draws its image and then a white 1.5dp ring over it. The ring is inset 4dp from
 * the top and left and 4.5dp from the right and bottom. The Paint is static and shared by every
 * instance, so each draw sets its stroke, style and colour again.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MiniListButton extends ImageView {
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF arcBounds = new RectF();

    public MiniListButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MiniListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MiniListButton(Context context) {
        super(context);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example at density 2 on an 80 by 80 view: the bounds run from 8 to 71 on each axis, and
        // the stroke is 3 px.
        float density = getResources().getDisplayMetrics().density;
        arcBounds.left = 4.0f * density;
        arcBounds.top = 4.0f * density;
        arcBounds.right = (float) (getMeasuredWidth() - 4.5 * density);
        arcBounds.bottom = (float) (getMeasuredHeight() - 4.5 * density);

        paint.setStrokeWidth((float) (1.5 * density));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        canvas.drawArc(arcBounds, 0.0f, 360.0f, false, paint);


    }
}
