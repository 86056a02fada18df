/*
 * Logs each image-loader callback and forwards loads and failures to a FlowImageView through a
 * TimedHandler. The view is kept weakly. On success or failure the listener wraps it, plus the
 * drawable on success, in a FlowImageResult and posts WHAT_INSERT or WHAT_FAILED, with the Integer
 * tag from the options as arg1. FlowImageHandler then calls the view back on its looper thread.
 * Progress is ignored, and cancellations are only logged.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.drawable.Drawable;

import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.media.image.TinImageLoader.Options;
import com.tencent.mv.media.image.ImageLoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

public class FlowImageLoadListener implements ImageLoadListener
{
    private static final String TAG = FlowImageLoadListener.class.getSimpleName();

    /**
     * Weak, so a request still in flight does not keep the view alive; a collected view means the
     * outcome is only logged.
     */
    private WeakReference<FlowImageView> viewRef;
    private final TimedHandler handler;

    public FlowImageLoadListener(FlowImageView view, TimedHandler handler) {
        this.viewRef = new WeakReference<FlowImageView>(view);
        this.handler = handler;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void onImageCanceled(String url, Options options) {
        QZoneLog.debug(TAG, "canceled " + url);
    }

    @Override
    public void onImageFailed(String url, Options options) {
        QZoneLog.error(TAG, "failed " + url);
        // The instanceof test also rejects a null tag. A failure without an Integer tag, or one
        // whose view has been collected, is only logged.
        if (options != null && options.tag instanceof Integer && viewRef != null) {
            FlowImageView view = viewRef.get();
            if (view != null) {
                FlowImageResult result = new FlowImageResult();
                result.view = view;
                handler.obtainMessage(FlowImageHandler.WHAT_FAILED, (Integer)options.tag, 0, result)
                        .sendToTarget();
            }
        }
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, Options options) {
        QZoneLog.debug(TAG, "loaded " + url);
        // Unlike the failure path, a null drawable also suppresses the message, so the view hears
        // nothing for that load.
        if (options != null && options.tag != null && options.tag instanceof Integer && drawable != null && viewRef != null) {
            FlowImageView view = viewRef.get();
            if (view != null) {
                FlowImageResult result = new FlowImageResult();
                result.view = view;
                result.drawable = drawable;
                handler.obtainMessage(FlowImageHandler.WHAT_INSERT, (Integer)options.tag, 0, result)
                        .sendToTarget();
            }
        }
    }

    @Override
    public void onImageProgress(String url, float progress, Options options) {
    }
}
