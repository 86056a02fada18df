/*
 * Image view that loads a photo's cover, downsampling large images so neither side exceeds the
 * GPU's reported maximum, and drawing playIconDrawable over the image when videoType is 1.
 * loadCover takes the URL at key 11, tags the shared options builder with a fresh request id,
 * computes a target size and starts a CoverImageLoadTask. onLoaded and onFailed post a
 * CoverImageFadeTask or CoverImageResetTask through ThreadUtils. showImage then shows the
 * drawable, or the default image when the drawable is null. The maximum texture size is probed
 * once through EGL and shared by all instances.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.widget.AsyncImageView;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.media.image.processor.ImageSizeRequest;
import com.tencent.mv.view.DrawableIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class CoverImageView extends AsyncImageView implements ImageRequestListener, OnFinishListener {

    private String TAG = "CoverImageView";


    /**
     * 0 means the size has not been probed, and -1 means EGL reported no width, in which case
     * downsampling is skipped. A positive value is the limit in pixels shared by every instance.
     */
    private static int maxTextureSize;

    private boolean detached;

    /**
     * Seeded from the clock and incremented on each load. Its value travels in the options tag and
     * comes back to onLoaded as trackerId.
     */
    private long requestId = System.currentTimeMillis();

    public Photo photo;

    /**
     * Created by initPlayIcon and reused by every loadCover call on this view; each load
     * overwrites its tag, transformer and size.
     */
    BaseOptionsBuilder sizeTracker = null;

    /**
     * Field initialisers run after the superclass constructor and before the constructor body, so
     * this drawable already exists when initPlayIcon sets its bounds.
     */
    private Drawable playIconDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.icon_360);

    private Drawable defaultDrawable = ContextCompat.getDrawable(AppContext.getApplication(), DrawableIds.icon_default_image);

    private int videoType = 0;

    /**
     * onFinish cancels this request through the shared HTTP cache, and showImage clears it.
     */
    ImageLoadResult pendingRequest;

    boolean suppressed = false;

    public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPlayIcon();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPlayIcon();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public CoverImageView(Context context) {
        super(context);
        this.initPlayIcon();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void initPlayIcon() {
        if (this.sizeTracker == null) {
            this.sizeTracker = new BaseOptionsBuilder<>();
        }
        // The density is truncated to an int, so a 1.5 screen offsets the icon by 7 and 8 pixels,
        // while a 3.0 screen gives 21 and 24. The bounds keep the drawable at its intrinsic size.
        int density = (int) getResources().getDisplayMetrics().density;
        int left = density * 7;
        int top = density * 8;
        int right = playIconDrawable.getIntrinsicWidth() + left;
        int bottom = playIconDrawable.getIntrinsicHeight() + top;
        playIconDrawable.setBounds(left, top, right, bottom);
    }


    public void showDefaultImage() {
        setScaleType(ImageView.ScaleType.CENTER);
        setImageDrawable(defaultDrawable);
        this.setBackgroundDrawable(ContextCompat.getDrawable(AppContext.getApplication(), DrawableIds.pic_default_image));
    }
    @Override
    public void onCancelled(final ImageLoadResult result) {
    }

    @Override
    public void onFailed(final ImageLoadResult requestInfo) {
        QZoneLog.error(TAG, "load image failed, reason:" + requestInfo.getErrorCode() + ", url:" + requestInfo.getUrl());
        if(requestInfo != null && requestInfo.getError() != null) {
            requestInfo.getError().printStackTrace();
        }

        ThreadUtils.post(new CoverImageResetTask(this));

    }

    @Override
    public void onLoaded(final ImageLoadResult requestInfo, boolean isCache) {
        Drawable drawable = requestInfo.getDrawable();
        // The tag is the Long that loadCover set; unboxing throws NullPointerException if the
        // options carry no tag.
        long trackerId = (Long) requestInfo.getOptions().getTag();
        ThreadUtils.post(new CoverImageFadeTask(this, drawable, trackerId));
    }

    @Override
    public void onProgress(ImageLoadResult result, float progress) {

    }

    void showImage(Drawable drawable, long trackerId) {
        if (drawable != null) {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.setImageDrawable(drawable);
            this.setBackgroundDrawable(null);
        } else {
            showDefaultImage();
        }

        // Any completed result, with or without a drawable, ends the pending request, so a later
        // onFinish has nothing to cancel.
        pendingRequest = null;
    }

    public void loadCover(Photo photo, boolean suppressed) {
        this.photo = photo;

        PhotoURL url = null;
        if (photo != null && photo.urls != null) {
            // Only the URL stored under key 11 is used. If that URL is missing, or photo or urls
            // is null, the photo is still stored but nothing is loaded.
            url = photo.urls.get(11);
        }
        // downsize if needed
        if (url != null) {
            QZoneLog.info(TAG, "start loadImage:" + url.url);
            // The suppressed flag and the incremented id are recorded only when a load actually
            // starts.
            requestId = requestId + 1;
            this.suppressed = suppressed;
            sizeTracker.setTag(Long.valueOf(requestId));
            // The transformer receives the view's current size, which is 0×0 before layout,
            // together with the photo's centre point.
            sizeTracker.setTransformer(new ImageSizeRequest(getWidth(), getHeight(), photo.centerX, photo.centerY));
            int width = (int) url.width;
            int height = (int) url.height;

            int sampleWidth = (int) url.width;
            int sampleHeight = (int) url.height;
            int widthScaleFactor = 1;
            int heightScaleFactor = 1;
            int targetWidth = width;
            int targetHeight = height;
            // The first call fills maxTextureSize; later calls return at once.
            CoverImageView.getMaximumTextureSize();
            if (maxTextureSize > 0) {
                // Each loop halves a side until it fits and doubles its factor each time. For
                // example, a width of 9000 with a 4096 limit goes 9000 → 4500 → 2250, giving a
                // factor of 4.
                while (sampleWidth > maxTextureSize) {
                    sampleWidth = sampleWidth >> 1;
                    widthScaleFactor = widthScaleFactor << 1;
                }
                while (sampleHeight > maxTextureSize) {
                    sampleHeight = sampleHeight >> 1;
                    heightScaleFactor = heightScaleFactor << 1;
                }

                // The larger of the two factors scales both sides, which keeps the aspect ratio.
                // For example, 9000×3000 with factors 4 and 1 targets 2250×750.
                if (widthScaleFactor > 1 || heightScaleFactor > 1) {
                    int sacleFactor = heightScaleFactor;
                    if (sacleFactor < widthScaleFactor) {
                        sacleFactor = widthScaleFactor;
                    }
                    targetWidth = (int) url.width / sacleFactor;
                    targetHeight = (int) url.height / sacleFactor;
                    if (width <= targetWidth && height <= targetHeight) {
                        targetWidth = width;
                        targetHeight = height;
                    }
                }

            }
            // When no limit is known (-1) or the image already fits, the URL's own width and
            // height are requested.
            sizeTracker.setSize(targetWidth, targetHeight);
            CoverImageLoadTask task = new CoverImageLoadTask(this, this);
            task.execute(new String[]{url.url});
        }
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is drawn after super.onDraw, so it sits on top of the image.
        if (videoType == 1)
            this.playIconDrawable.draw(canvas);
    }

    private static void getMaximumTextureSize() {
        if (maxTextureSize == 0) {
            // Creates no rendering context. It only initialises the default display, lists every
            // config, keeps the largest EGL_MAX_PBUFFER_WIDTH among them, and then terminates the
            // display.
            final EGL10 e = (EGL10) EGLContext.getEGL();
            // Get an EGL handle.
            final EGLDisplay disp = e.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // Initialise EGL.
            int vers[] = new int[2];
            e.eglInitialize(disp, vers);

            // Query total number of configurations.
            final int[] attr = new int[1];
            // A first call with a null array returns only the number of configs in attr[0], which
            // sizes the array for the second call.
            e.eglGetConfigs(disp, null, 0, attr);

            // Query actual list configurations.
            final EGLConfig[] confs = new EGLConfig[attr[0]];
            e.eglGetConfigs(disp, confs, confs.length, attr);

            int maxWidth = 0;
            final int[] val = new int[1];
            for (int i = 0; i < attr[0]; i++) {
                e.eglGetConfigAttrib(disp, confs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, val);
                if (maxWidth < val[0])
                    maxWidth = val[0];
                Log.i("GLHelper", Integer.toString(val[0]));
            }
            // Release EGL.
            e.eglTerminate(disp);
            Log.i("GLHelper", "Maximum GL texture size: " + Integer.toString(maxWidth));
            // A result of 0 is stored as -1, so the probe is not repeated and loadCover skips
            // downsampling.
            maxTextureSize = maxWidth == 0 ? -1 : maxWidth;
        }
    }
    @Override
    public void onFinish() {
        if (pendingRequest != null) {
            // Cancels the outstanding load through the shared HTTP cache and then forgets it, so a
            // second call does nothing.
            AppContext.getHttpCache().cancel(pendingRequest);
            pendingRequest = null;
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        detached = false;
    }

    public void reload() {
        // showImage clears the background after a successful load and showDefaultImage sets one,
        // so this reloads a view that fell back to the default image. In that case it always
        // passes suppressed as false.
        if (photo != null && getBackground() != null) {
            loadCover(photo, false);
        }
    }
}
