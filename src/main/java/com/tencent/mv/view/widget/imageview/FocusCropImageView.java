/*
 * Scales its drawable to fill the padded content area along one axis and shifts it along the
 * other, so a focus point sits as close to the view centre as the image edges allow. The point is
 * given as fractions of the image. setFocus stores the focus, switches to matrix scaling and calls
 * updateMatrix. In matrix mode onLayout calls updateMatrix again after each layout, so resizes
 * keep the crop.
 */
package com.tencent.mv.view.widget.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.DrawableIds;

/**
 * 一个ImageView，在缩放显示图片时，可以根据焦点位置，居中裁切图片。
 */
public class FocusCropImageView extends ImageView
{

    /**
     * Focus fractions kept for onLayout; at 0 the image stays aligned to its top-left edge.
     */
    private float focusX;
    private float focusY;

    public FocusCropImageView(Context context)
    {
        this(context, null);
    }

    public FocusCropImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FocusCropImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (getDrawable() == null)
        {
            setDefaultImage();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Only matrix mode uses the stored focus; the placeholder's CENTER mode is left alone.
        if (getScaleType() == ScaleType.MATRIX)
        {
            updateMatrix(focusX, focusY);
        }
    }

    private void setDefaultImage()
    {
        setScaleType(ScaleType.CENTER);
        setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.icon_default_image));
        setBackgroundResource(DrawableIds.pic_default_image);
    }

    public void setFocusDelayed(float x, float y, int delay)
    {
        if (delay <= 0)
        {
            setFocus(x, y);
        } else
        {
            // The placeholder shows during the wait; the posted task later calls setFocus with
            // this point.
            setDefaultImage();
            ThreadUtils.postDelayed(new DelayedFocusTask(this, x, y), delay);
        }
    }

    final void setFocus(float x, float y)
    {
        focusX = x;
        focusY = y;
        // The drawable is set before updateMatrix because that method reads its intrinsic size.
        setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ptr_logo));
        setScaleType(ScaleType.MATRIX);
        updateMatrix(x, y);
        setBackgroundResource(0);
    }

    private void updateMatrix(float x, float y)
    {
        Matrix matrix = getImageMatrix();
        float scale = 1.0f;
        float scaledPicWidth = 0.0f;
        float scaledPicHeight = 0.0f;
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        int availWidth = (getWidth() - getPaddingLeft() - getPaddingRight());
        int availHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int rawPicWidth = getDrawable().getIntrinsicWidth();
        int rawPicHeight = getDrawable().getIntrinsicHeight();
        // Cross-multiplied aspect compare: a 400x200 image in a 100x100 area gives 40000 > 20000,
        // so height fills with scale 0.5 and the scaled width of 200 is cropped.
        if (rawPicWidth * availHeight > rawPicHeight * availWidth)
        { //横向填满
            scale = (float) availHeight / (float) rawPicHeight;
            scaledPicWidth = rawPicWidth * scale; // 横向缩放满串口后图片显示的宽度
            float focusPos = x * scaledPicWidth;// 横向焦点位置
            float halfView = (float) availWidth / 2.0f;
            // Focus is clamped to [halfView, width − halfView] so no empty strip shows: with width
            // 200, view 100 and x 0.9, 180 becomes 150, giving offset 100, the right edge.
            if (focusPos > halfView)
            { // 显示在中间
                // 如果显示到中间了
                if (focusPos > scaledPicWidth - halfView)
                { // 那就显示到最右边吧
                    focusPos = scaledPicWidth - halfView;
                }
                float offset = focusPos - halfView;
                offsetX = offset;
            }
        } else
        { //纵向填满
            scale = (float) availWidth / (float) rawPicWidth;
            scaledPicHeight = rawPicHeight * scale; // 纵向缩放满串口后图片显示的高度
            float focusPos = y * scaledPicHeight;// 纵向焦点位置
            float fullView = (float) availHeight / 2.0f;
            if (focusPos > fullView)
            { // 显示在中间
                // 如果显示到中间了
                if (focusPos > scaledPicHeight - fullView)
                { // 那就显示到最下边吧
                    focusPos = scaledPicHeight - fullView;
                }
                float offset = focusPos - fullView;
                offsetY = offset;
            }

        }
        matrix.setScale(scale, scale);
        // Negated so the image moves left or up; applied after scaling, so offsets are in scaled
        // pixels.
        matrix.postTranslate(-offsetX, -offsetY);
        setImageMatrix(matrix);

    }
}
