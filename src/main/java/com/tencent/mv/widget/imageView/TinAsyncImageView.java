/*
 * Loads an image by URL through the HTTP cache and draws it scaled to cover the view and centered,
 * with the overflow cut off. loadImage cancels any outstanding request, then either loads
 * synchronously or registers this view as listener. onLoaded accepts a result only if its URL is
 * still the current url. updateMatrix rebuilds scale and offset when the image or measured size
 * changes, and onDraw applies the result. Subclasses change the request through
 * buildRequestOptions and can act on loaded images by overriding onLoaded.
 */
package com.tencent.mv.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinAsyncImageView extends View implements ImageRequestListener, OnFinishListener {

    private static final String tag = TinAsyncImageView.class.getSimpleName();
    protected String url;
    private Matrix drawMatrix = new Matrix();
    protected Drawable imageDrawable;
    /**
     * Intrinsic size of imageDrawable, captured when it is set; updateMatrix and onDraw use these
     * values.
     */
    private int imageWidth, imageHeight;
    protected ImageLoadResult request;

    public TinAsyncImageView(Context context) {
        super(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public TinAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public TinAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is known only after super.onMeasure, so the matrix is refreshed here
        // to follow size changes.
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageDrawable != null) {
            int save = canvas.save();
            canvas.concat(drawMatrix);
            // Bounds are the intrinsic size; all scaling and offset come from drawMatrix.
            imageDrawable.setBounds(0, 0, imageWidth, imageHeight);
            imageDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    protected BaseOptionsBuilder buildRequestOptions() {
        BaseOptionsBuilder builder = new BaseOptionsBuilder();
        builder.setScaleToView(false);
        builder.setSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        builder.setPreferQuality(true);
        return builder;
    }

    public void loadImage(String url, boolean sync) {
        // Null or empty URLs are ignored, as is a repeat of the current URL once its image is
        // present.
        if (url == null || url.isEmpty() || (this.url != null && this.url.equals(url) && imageDrawable != null)) {
            return;
        }
        String previousUrl = this.url;
        this.url = url;
        // A sync call for the URL whose image is already present only redraws the existing
        // image.
        if (sync && imageDrawable != null && url.equals(previousUrl)) {
            invalidate();
        } else {
            // An outstanding async request is cancelled before a new one starts.
            if (request != null) {
                AppContext.getHttpCache().cancel(request);
                request = null;
            }
            BaseOptions options = buildRequestOptions().build();
            // The old image is dropped before loading, so the view draws nothing until a new
            // drawable is set.
            imageDrawable = null;
            if (sync) {
                request = AppContext.getHttpCache().load(url, options);
                imageDrawable = request.getDrawable();
                if (imageDrawable != null) {
                    imageWidth = imageDrawable.getIntrinsicWidth();
                    imageHeight = imageDrawable.getIntrinsicHeight();
                    updateMatrix();
                }
                request = null; // Make sure not recycling next time.
            } else {
                // The returned request is kept so onFinish and clearImage can cancel it.
                request = AppContext.getHttpCache().loadImage(url, this, options);
            }
            invalidate();
        }
    }

    public void clearImage() {
        imageDrawable = null;
        invalidate();
        if (request != null) {
            request.cancel();
            request = null;
            url = null;
        }
    }

    private void updateMatrix() {
        if (imageDrawable == null)
            return;

        final int imgWidth = imageWidth;
        final int imgHeight = imageHeight;
        final int dwidth = getMeasuredWidth();
        final int dheight = getMeasuredHeight();

        imageDrawable.setBounds(0, 0, imgWidth, imgHeight);
        drawMatrix.reset();

        float imageScale = 0;
        float translateX = 0;
        float translateY = 0;

        // Cross-multiplying compares aspect ratios, and the image is scaled so it covers the view
        // with the other axis centered. Example: a 100 by 50 view and a 200 by 200 image give
        // scale 0.5 and translateY -25, and (int)(-25 + 0.5) yields -24.
        if (imgWidth * dheight > dwidth * imgHeight) {
            imageScale = (float) dheight / (float) imgHeight;
            translateX = (dwidth - imgWidth * imageScale) * 0.5f;
        } else {
            imageScale = (float) dwidth / (float) imgWidth;
            translateY = (dheight - imgHeight * imageScale) * 0.5f;
        }

        drawMatrix.setScale(imageScale, imageScale);
        drawMatrix.postTranslate((int) (translateX + .5f), (int) (translateY + .5f));
    }

    @Override
    public void onFinish() {
        if (request != null) {
            AppContext.getHttpCache().cancel(request);
            request = null;
        }
        if (imageDrawable != null) {
            imageDrawable = null;
            invalidate();
        }
        // An empty url never equals a later non-empty one, so the next loadImage always starts a
        // new request.
        url = "";
    }

    @Override
    public void onCancelled(ImageLoadResult result) {
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        // Only logs; imageDrawable stays null after loadImage, so the view remains blank.
        QZoneLog.debug(tag, "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());

        if (result != null && result.getError() != null) {
            result.getError().printStackTrace();
        }
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean immediately) {
        // Results for a URL other than the current one are ignored, which drops late deliveries
        // after loadImage has switched URLs.
        if (result != null && TextUtils.equals(result.getUrl(), url)) {
            request = null;
            imageDrawable = result.getDrawable();
            imageWidth = imageDrawable.getIntrinsicWidth();
            imageHeight = imageDrawable.getIntrinsicHeight();
            updateMatrix();
            invalidate();
        }
    }

    @Override
    public void onProgress(ImageLoadResult result, float progress) {
    }

}
