/*
 * Shows an image blurred and faded over its background. It reuses the loading and center-crop
 * drawing of TinAsyncImageView. In onLoaded it swaps the delivered bitmap for a blurred copy. In
 * onDraw it fades the image by blend and the background by maskAlpha while the parent draws.
 */
package com.tencent.mv.widget.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.mv.media.image.StackBlur;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BlurBgImageView extends TinAsyncImageView {
    /**
     * blurRadius and downSampling are passed straight to the request size in buildRequestOptions,
     * so the defaults ask the loader for 50 by 25.
     */
    private int blurRadius = 50;
    private int downSampling = 25;
    private float blend = 0.5f;
    private float maskAlpha = 0.5f;

    public BlurBgImageView(Context context) {
        super(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public BlurBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void setBlend(float blend) {
        this.blend = blend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable backgroundDrawable = getBackground();
        if (imageDrawable == null || backgroundDrawable == null) {
            super.onDraw(canvas);
            return;
        }
        // Alphas are scaled to 0..255 and truncated, so the default 0.5 gives 127; both are reset
        // to 255 afterwards so later draws of these drawables are opaque.
        backgroundDrawable.setAlpha((int) (maskAlpha * 255));
        imageDrawable.setAlpha((int) (255 * blend));
        super.onDraw(canvas);
        backgroundDrawable.setAlpha(255);
        imageDrawable.setAlpha(255);
    }

    public void setMaskAlpha(float maskAlpha) {
        this.maskAlpha = maskAlpha;
    }

    public void setBlurImageSize(int blurRadius, int downSampling) {
        this.blurRadius = blurRadius;
        this.downSampling = downSampling;
    }

    @Override
    protected BaseOptionsBuilder buildRequestOptions() {
        BaseOptionsBuilder builder = new BaseOptionsBuilder();
        builder.setScaleToView(false);
        builder.setSize(blurRadius, downSampling);
        builder.setPreferQuality(true);
        return builder;
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean isImmediately) {
        super.onLoaded(result, isImmediately);

        if (imageDrawable instanceof BitmapDrawable) {
            Bitmap originalBitmap = ((BitmapDrawable) imageDrawable).getBitmap();
            // Blurs a mutable copy so the loader's bitmap is left unchanged; the copy has the same
            // size, so the parent's imageWidth, imageHeight and matrix still fit it.
            Bitmap blurBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
            StackBlur.blur(blurBitmap, 1);
            imageDrawable = new BitmapDrawable(getResources(), blurBitmap);
        }
    }
}
