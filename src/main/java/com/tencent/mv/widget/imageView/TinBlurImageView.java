/*
 * Image view that loads a URL through the app's HTTP cache and shows a blurred, optionally
 * color-masked copy. loadImage bumps requestId and tags the options with it. It scales the
 * requested size down by a power of two when it exceeds the device's maximum pbuffer width. It
 * then either loads asynchronously with this view as listener or reads the cache synchronously.
 * Completed loads reach applyDrawable, which ignores stale ids and starts a BlurTask; onFinish
 * cancels any pending request.
 */
package com.tencent.mv.widget.imageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.widget.AsyncImageView;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class TinBlurImageView extends AsyncImageView implements ImageRequestListener, OnFinishListener
{
    static final String TAG = TinBlurImageView.class.getSimpleName();
    /**
     * -1 means no mask; any other value is drawn over the image before blurring. BlurTask reads it
     * from its background thread.
     */
    int maskColor;
    /**
     * Seeded with the current time in milliseconds and incremented by each loadImage. The value
     * travels as the options tag so callbacks can be matched with the latest request.
     */
    private long requestId;
    public String url;
    public int requestWidth;
    public int requestHeight;
    /**
     * Handle of the pending load, kept so onFinish can cancel it; cleared when the latest request
     * is applied.
     */
    private ImageLoadResult currentRequest;
    /**
     * Process-wide cache for getMaximumTextureSize. 0 means not yet queried, and -1 means the
     * query found no size, in which case loadImage skips scaling.
     */
    private static int maxTextureSize = 0;

    public TinBlurImageView(Context context)
    {
        super(context);
        this.requestId = System.currentTimeMillis();
        this.maskColor = -1;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    public TinBlurImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.requestId = System.currentTimeMillis();
        this.maskColor = -1;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    public TinBlurImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.requestId = System.currentTimeMillis();
        this.maskColor = -1;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    /**
     * Queries EGL once per process. It initializes the default display, lists every config, takes
     * the largest EGL_MAX_PBUFFER_WIDTH among them, terminates the display and stores the result.
     * Later calls return at once because the field is no longer 0, so only the first loadImage
     * pays for the query.
     */
    private static void getMaximumTextureSize() {
        if (maxTextureSize == 0) {
            EGL10 egl = (EGL10)EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            int[] version = new int[2];
            egl.eglInitialize(display, version);

            int[] totalConfigurations = new int[1];
            // The first call, with a null array, only fills totalConfigurations with the count;
            // that count sizes the array for the second call.
            egl.eglGetConfigs(display, null, 0, totalConfigurations);

            EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
            egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);

            int[] textureSize = new int[1];
            int maximumTextureSize = 0;

            for (int i = 0; i < totalConfigurations[0]; i++) {
                egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);

                if (maximumTextureSize < textureSize[0]) {
                    maximumTextureSize = textureSize[0];
                }
                Log.i("GLHelper", Integer.toString(textureSize[0]));
            }

            egl.eglTerminate(display);

            Log.i("GLHelper", "Maximum GL texture size: " + Integer.toString(maximumTextureSize));
            maxTextureSize = maximumTextureSize == 0? -1 : maximumTextureSize;
        }
    }
    @Override
    public void onProgress(ImageLoadResult result, float progress) {
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.debug(TAG, "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());
        if (result != null && result.getError() != null) {
            result.getError().printStackTrace();
        }
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean immediate) {
        final Drawable drawable = result.getDrawable();
        // The tag is the Long requestId set by loadImage; this unboxing assumes every load
        // reaching this listener was tagged that way.
        final long requestId = (Long)result.getOptions().getTag();
        // When immediate, the drawable is applied on the calling thread; otherwise it is posted
        // through ThreadUtils.post as a BlurDrawableRunnable carrying the same id.
        if (immediate) {
            applyDrawable(drawable, requestId);
        }
        else {
            ThreadUtils.post(new BlurDrawableRunnable(this, drawable, requestId));
        }
    }
    /**
     * Ignores results whose id is not the latest, so an older, slower load cannot replace a newer
     * one. currentRequest is cleared only for the latest id.
     */
    void applyDrawable(Drawable drawable, long requestId) {
        if (drawable != null && this.requestId == requestId) {
            BlurTask blurTask = new BlurTask(this,this);
            blurTask.execute(drawable);
        }
        // A null drawable for the latest id still clears currentRequest, even though nothing is
        // blurred.
        if (this.requestId == requestId) {
            this.currentRequest = null;
        }
    }
    @Override
    public void onCancelled(ImageLoadResult result) {
    }

    public void loadImage(String url, final int width, final int height, boolean immediate) {
        // Bumping the id first makes any callback from an earlier request fail the comparison in
        // applyDrawable.
        requestId++;

        BaseOptionsBuilder<Long> builder = new BaseOptionsBuilder<Long>();
        builder.setTag(requestId);


        int scaledWidth = width;
        int scaledHeight = height;
        getMaximumTextureSize();
        if (maxTextureSize > 0) {
            int maxSize = 1;
            int weightSize = 1;
            int temp = width;
            // weightSize tracks the width and maxSize the height. Example with maxTextureSize
            // 4096: width 10000 halves to 5000 and then 2500, giving weightSize 4, while height
            // 3000 leaves maxSize 1. Scale 4 then yields 2500 x 750.
            while (temp > maxTextureSize) {
                temp >>= 1;
                weightSize <<= 1;
            }
            temp = height;
            while (temp > maxTextureSize) {
                temp >>= 1;
                maxSize <<= 1;
            }
            if (maxSize > 1 || weightSize > 1) {
                int scale = Math.max(maxSize, weightSize);
                scaledWidth = width/scale;
                scaledHeight = height/scale;

                if (width <= scaledWidth && height <= scaledHeight) {
                    scaledWidth = width;
                    scaledHeight = height;
                }
            }
        }


        builder.setSize(scaledWidth, scaledHeight);
        BaseOptions options = builder.build();
        // When not immediate, the cache loads asynchronously and calls back onLoaded or onFailed
        // on this view. When immediate, the result of load is checked at once: a hit with a
        // drawable is blurred right away, and a miss starts nothing further.
        if (!immediate) {
            currentRequest = AppContext.getHttpCache().loadImage(url, this, options);
        }
        else {
            currentRequest = AppContext.getHttpCache().load(url, options);
            if (currentRequest != null && currentRequest.getDrawable() != null) {
                QZoneLog.info(TinBlurImageView.class.getSimpleName(), "cache not null, url:" + url);
                // This path bypasses applyDrawable and its id check, because the drawable belongs
                // to the request just issued.
                new BlurTask(this, this).execute(currentRequest.getDrawable());
            }
            else {
                QZoneLog.info(TinBlurImageView.class.getSimpleName(), "cache null, url:" + url);
            }
        }
        // These public fields keep the originally requested size, not the scaled size sent to the
        // cache.
        this.url = url;
        this.requestWidth = width;
        this.requestHeight = height;
    }

    @Override
    public void onFinish() {
        QZoneLog.info(TinBlurImageView.class.getSimpleName(), "onRecycled");
        // Cancels only a load that is still tracked; applyDrawable has already cleared the latest
        // one once it arrived, so a finished load is not cancelled.
        if (currentRequest != null) {
            AppContext.getHttpCache().cancel(currentRequest);
            currentRequest = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Takes effect on the next BlurTask, which reads maskColor while it runs; -1 disables the
     * mask.
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }
}
