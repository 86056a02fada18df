/*
 * Shows a photo cover cropped around the photo's focus point, with a placeholder while loading and
 * a badge when videoType is 1. loadPhoto picks the URL entry and limits the decode size to the GL
 * maximum texture size. It then loads either synchronously or with this view as listener. Every
 * load increments loadToken and stores it as the options extra, so onLoaded and showLoadedDrawable
 * accept only the latest request's result. showImage switches to MATRIX scale, which lets onLayout
 * apply the focus crop, and showDefault switches back to CENTER.
 */
package com.tencent.mv.widget.imageView;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class MVCoverImageView extends AsyncImageView implements ImageRequestListener, OnFinishListener {
    /**
     * Shared by all instances: 0 means not yet queried and -1 means the query found no positive
     * size; any non-zero value stops further queries.
     */
    private static int maxTextureSize = 0;
    private static final String tag = MVCoverImageView.class.getSimpleName();
    /**
     * Incremented by each loadPhoto and compared with the token carried in a result's options.
     */
    private long loadToken = System.currentTimeMillis();
    private Drawable badgeDrawable;
    private int videoType = 0;

    protected Drawable defaultDrawable;
    public Photo photo;
    private float focusX;
    private float focusY;
    private ImageLoadResult pendingRequest;

    public MVCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        badgeDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.icon_360);
        defaultDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.icon_default_image);
        if (getDrawable() == null) {
            showDefault();
        }
        layoutBadge();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public MVCoverImageView(Context context) {
        this(context, null);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public MVCoverImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge keeps the bounds set in layoutBadge and is drawn over the image only when
        // videoType is 1.
        if (videoType == 1) {
            badgeDrawable.draw(canvas);
        }
    }

    private static void getMaximumTextureSize() {
        // Opens the default EGL display, asks every config for its largest pbuffer width, keeps
        // the maximum, then terminates the display.
        if (maxTextureSize == 0) {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int[] totalConfigurations = new int[1];
            egl.eglGetConfigs(display, null, 0, totalConfigurations);
            EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
            egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);
            int[] textureSize = new int[1];
            int maximumTextureSize = 0;
            for (int i = 0; i < totalConfigurations[0]; i++) {
                egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);
                if (maximumTextureSize < textureSize[0])
                    maximumTextureSize = textureSize[0];
                Log.i("GLHelper", Integer.toString(textureSize[0]));
            }
            egl.eglTerminate(display);
            Log.i("GLHelper", "Maximum GL texture size: "
                    + Integer.toString(maximumTextureSize));
            // Storing -1 instead of 0 keeps a query that found nothing from running again on the
            // next loadPhoto.
            maxTextureSize = maximumTextureSize == 0 ? -1 : maximumTextureSize;
        }
    }

    private void layoutBadge() {
        // Density is truncated to an int, so at density 2.75 the badge is placed at 14, 16 pixels,
        // with its intrinsic size.
        int density = (int) getResources().getDisplayMetrics().density;
        int x = 7 * density;
        int y = 8 * density;

        int w = badgeDrawable.getIntrinsicWidth();
        int h = badgeDrawable.getIntrinsicHeight();

        badgeDrawable.setBounds(x, y, x + w, y + h);
    }

    @Override
    public void onCancelled(ImageLoadResult result) {

    }

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.debug(tag, "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());
        if (result != null && result.getError() != null) {
            result.getError().printStackTrace();
        }
        if (getPhotoUrl(photo) != null) {
            QZoneLog.debug(tag, "url:" + getPhotoUrl(photo).url);
        }
        ThreadUtils.post(new CoverRefreshRunnable(this));
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean isImmediately) {
        Drawable drawable = result.getDrawable();
        // Unboxes the Long token that loadPhoto stored with setExtra.
        long token = (Long) result.getOptions().getExtra();
        // An immediate result is applied inline; a later one is handed to a CoverDrawableRunnable
        // posted through ThreadUtils.post.
        if (isImmediately) {
            showLoadedDrawable(drawable, token);
        } else {
            ThreadUtils.post(new CoverDrawableRunnable(this, drawable, token));
        }
    }

    void showLoadedDrawable(Drawable drawable, long token) {
        // A drawable is shown only if it belongs to the latest load. A null drawable or an older
        // token leaves the current image, and a token newer than loadToken resets to the
        // placeholder.
        if (drawable != null && loadToken == token) {
            showImage(drawable);
            pendingRequest = null;
        } else if (token > loadToken) {
            showDefault();
        }
    }

    @Override
    public void onProgress(ImageLoadResult result, float progress) {

    }

    public void loadPhoto(Photo photo, boolean isImmediately) {
        PhotoURL photoURL = getPhotoUrl(photo);
        // Without a usable URL the placeholder stays and photo is cleared; the token bump makes
        // any outstanding result be ignored.
        if (photoURL == null) {
            showDefault();
            loadToken++;
            this.photo = null;
        } else {

            // Placeholder first and a fresh token, so a result for an earlier photo can no longer
            // replace this one.
            showDefault();
            loadToken++;

            BaseOptionsBuilder builder = new BaseOptionsBuilder();
            builder.setExtra(Long.valueOf(loadToken));
            int photoWidth = (int) photoURL.width;
            int photoHeight = (int) photoURL.height;
            int optionsWidth = 0;
            int optionsHeight = 0;
            int urlWidth = (int) photoURL.width;
            int urlHeight = (int) photoURL.height;

            getMaximumTextureSize();
            if (maxTextureSize > 0) {
                int widthSample = 1;
                // Each dimension is halved until it fits the texture limit, doubling its
                // power-of-two sample, and the larger sample divides both sides to keep the aspect
                // ratio. Example: 5000 by 3000 with a limit of 4096 gives samples 2 and 1, so 2500
                // by 1500 is requested.
                while (urlWidth > maxTextureSize) {
                    urlWidth >>= 1;
                    widthSample <<= 1;
                }
                int heightSample = 1;
                while (urlHeight > maxTextureSize) {
                    urlHeight >>= 1;
                    heightSample <<= 1;
                }
                if (heightSample > 1 || widthSample > 1) {
                    int sample = Math.max(heightSample, widthSample);
                    optionsWidth = (int) photoURL.width / sample;
                    optionsHeight = (int) photoURL.height / sample;
                    if (photoWidth <= optionsWidth && photoHeight <= optionsHeight) {
                        optionsHeight = photoHeight;
                        optionsWidth = photoWidth;
                    }
                } else {
                    optionsWidth = photoWidth;
                    optionsHeight = photoHeight;
                }
            } else {
                optionsWidth = photoWidth;
                optionsHeight = photoHeight;
            }
            builder.setSize(optionsWidth, optionsHeight);
            setFocus(photo.centerX, photo.centerY);

            BaseOptions options = builder.build();

            // Asynchronous loads report to this view's onLoaded and onFailed; the synchronous
            // branch shows the result directly and falls back to the placeholder when nothing came
            // back.
            if (!isImmediately) {
                AppContext.getHttpCache().loadImage(photoURL.url, this, options);
            } else {
                ImageLoadResult result = AppContext.getHttpCache().load(photoURL.url, options);
                if (result != null && result.getDrawable() != null) {
                    showImage(result.getDrawable());
                } else {
                    showDefault();
                }
            }

            this.photo = photo;
        }
    }

    @Override
    public void onFinish() {
        QZoneLog.info(MVCoverImageView.class.getSimpleName(), "onRecycled");
        if (pendingRequest != null) {
            AppContext.getHttpCache().cancel(pendingRequest);
            pendingRequest = null;
        }
    }

    public void refresh() {
        QZoneLog.info(MVCoverImageView.class.getSimpleName(), "refresh image");
        // Reloads asynchronously only when a photo is known and the view shows nothing or the
        // placeholder, so a loaded image is not fetched again.
        if (photo != null && (getDrawable() == null || getDrawable() == defaultDrawable)) {
            loadPhoto(photo, false);
        }
    }

    final void showDefault() {
        // CENTER shows the placeholder unscaled, with a separate default image set as background.
        try {
            setScaleType(ScaleType.CENTER);
            setImageDrawable(defaultDrawable);
            setBackgroundResource(DrawableRes.pic_default_image);
        } catch (OutOfMemoryError e) {
            QZoneLog.info(tag, "OOM occurs!");
            e.printStackTrace();
            System.gc();
            System.gc();
            try {
                setScaleType(ScaleType.CENTER);
                setImageDrawable(defaultDrawable);
                setBackgroundResource(DrawableRes.pic_default_image);
            } catch (OutOfMemoryError e2) {
                QZoneLog.info(tag, "OOM occurs again!");
                e2.printStackTrace();
            }
        }
    }

    private PhotoURL getPhotoUrl(Photo photo) {
        PhotoURL photoURL = null;
        // Only the entry under key 11 of photo.urls is used; null is returned and an error logged
        // when photo, its map or that key is missing.
        if (photo != null && photo.urls != null && photo.urls.containsKey(11)) {
            photoURL = photo.urls.get(11);
        } else {
            QZoneLog.error(tag, "getPhotoURL failed");
        }
        return photoURL;
    }

    private void setFocus(float centerX, float centerY) {
        this.focusX = centerX;
        this.focusY = centerY;
        // (0, 0) is treated as no focus and replaced by the center, 0.5 and 0.5, which
        // applyFocusMatrix reads as fractions of the scaled image size.
        if (focusX == 0 && focusY == 0) {
            focusX = 0.5f;
            focusY = 0.5f;
        }
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    private void showImage(Drawable drawable) {
        setImageDrawable(drawable);
        // MATRIX hands placement to applyFocusMatrix through onLayout, and clearing the background
        // removes the placeholder backdrop.
        setScaleType(ScaleType.MATRIX);
        setBackgroundResource(0);
    }

    private void applyFocusMatrix(float focusX, float focusY) {
        // Scales the image to cover the padded view and shifts it along the overflowing axis so
        // the focus point lands at the view's center, clamped so no empty edge shows.
        Matrix imageMatrix = new Matrix(getImageMatrix());

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight(), viewHeight =
                getHeight() - getPaddingTop() - getPaddingBottom();
        int imageWidth = getDrawable().getIntrinsicWidth(), imageHeight = getDrawable().getIntrinsicHeight();

        float scale, dx = 0, dy = 0, deltaLeft;
        // Cross-multiplying compares aspect ratios: a relatively wider image is fitted to the
        // height and shifted horizontally, otherwise it is fitted to the width and shifted
        // vertically.
        if (imageWidth * viewHeight > viewWidth * imageHeight) {
            scale = (float) viewHeight / imageHeight;
            float realImageWidth = imageWidth * scale;
            deltaLeft = realImageWidth * focusX;
            final float viewWidthHalf = viewWidth / 2.0f;
            // Example: a 100 by 100 view and a 200 by 100 image give scale 1. focusX 0.8 puts the
            // focus at 160, clamped to 200 - 50 = 150, so dx is 100 and the right half shows. A
            // focus inside the first half width keeps dx at 0.
            if (deltaLeft > viewWidthHalf) {
                if (deltaLeft > realImageWidth - viewWidthHalf) {
                    deltaLeft = realImageWidth - viewWidthHalf;
                }
                dx = deltaLeft - viewWidth / 2;
            }
        } else {
            scale = (float) viewWidth / imageWidth;
            float realImageHeight = imageHeight * scale;
            float deltaTop = realImageHeight * focusY;
            final float viewHeightHalf = viewHeight / 2.0f;
            if (deltaTop > viewHeightHalf) {
                if (deltaTop > realImageHeight - viewHeightHalf) {
                    deltaTop = realImageHeight - viewHeightHalf;
                }
                dy = deltaTop - viewHeight / 2;
            }
        }

        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(-dx, -dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only in MATRIX mode, which showImage sets; the CENTER placeholder is left unscaled.
        if (getScaleType() == ScaleType.MATRIX) {
            applyFocusMatrix(focusX, focusY);
        }
    }

    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
    }
}
