/*
 * A process-wide singleton over two loaders. Drawables shown in views go through this package's
 * cached ImageLoader, and loads with BaseOptions go through the component ImageLoader. Both are
 * looked up with the application context on each call. Options describes one load and decode. Its
 * copyOf is shallow, so the placeholder, processors and tag are shared.
 */
package com.tencent.mv.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.media.image.processor.ImageProcessor;
import com.tencent.mv.report.monitor.ImageLoadReporter;

/**
 * The app's image loader: pictures shown in views go through the cached loader (ImageLoader),
 * plain downloads with their own options through the component loader.
 */
public class TinImageLoader {
    /**
     * Created lazily in getInstance under the class lock. The first caller's context is the one
     * kept.
     */
    private static TinImageLoader instance;
    private final Context context;

    /**
     * How one image is loaded, decoded and shown.
     */
    public static class Options {
        public boolean useMainThread = true;
        public Drawable placeholder;
        public int reqWidth;
        public int reqHeight;
        public boolean downloadFlag = true;
        public ImageProcessor drawableProcessor;
        public BitmapProcessor bitmapProcessor;
        public String cachePath;
        public int width = -1;
        public int height = -1;
        public Bitmap.Config preferredConfig;
        public boolean reportProgress;
        public boolean skipGif;
        /**
         * clipWidth, clipHeight, clip, both processors and preferredConfig all feed
         * ImageRequest.getId. Two loads that differ in any of them are cached as different decoded
         * forms.
         */
        public int clipWidth = -1;
        public int clipHeight = -1;
        public boolean clip;
        public boolean preferQuality;
        public Object tag;

        /**
         * Returns a fresh instance on each call, with no pooling.
         */
        public static Options obtain() {
            return new Options();
        }

        public static Options copyOf(Options from) {
            Options to = new Options();
            // A null source gives an Options with the defaults.
            if (from != null) {
                to.useMainThread = from.useMainThread;
                to.placeholder = from.placeholder;
                to.reqWidth = from.reqWidth;
                to.reqHeight = from.reqHeight;
                to.downloadFlag = from.downloadFlag;
                to.drawableProcessor = from.drawableProcessor;
                to.bitmapProcessor = from.bitmapProcessor;
                to.cachePath = from.cachePath;
                to.width = from.width;
                to.height = from.height;
                to.preferredConfig = from.preferredConfig;
                to.reportProgress = from.reportProgress;
                to.skipGif = from.skipGif;
                to.clipWidth = from.clipWidth;
                to.clipHeight = from.clipHeight;
                to.clip = from.clip;
                to.preferQuality = from.preferQuality;
                to.tag = from.tag;
            }
            return to;
        }
    }

    private TinImageLoader(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized TinImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new TinImageLoader(context);
        }
        return instance;
    }

    private ImageLoader cache() {
        return ImageLoader.getInstance(context);
    }

    private com.tencent.component.imageloader.ImageLoader http() {
        return com.tencent.component.imageloader.ImageLoader.getInstance(context);
    }

    /**
     * The reporter is attached to the component loader only.
     */
    public void setReporter(ImageLoadReporter reporter) {
        http().setListener(reporter);
    }

    /**
     * Returns the image at once when it is in memory; otherwise null, and the listener hears when
     * it is loaded.
     */
    public Drawable loadImage(String url, ImageLoadListener listener) {
        return loadImage(url, listener, null);
    }

    public Drawable loadImage(String url, ImageLoadListener listener, Options options) {
        // Passes load mode 2. getCachedDrawable passes 0 with no listener and no options, and that
        // is all that differs between them.
        return cache().loadDrawable(url, listener, options, (byte) 2, null);
    }

    public ImageLoadResult loadImage(String url, ImageRequestListener listener, BaseOptions options) {
        return http().loadImage(url, listener, options);
    }

    public void cancel(String url, ImageLoadListener listener, Options options) {
        // The listener argument is not passed on. The cancel is matched by url and options.
        cache().cancelLoad(url, options);
    }

    /**
     * The image if it is in memory, else null; nothing is loaded.
     */
    public Drawable getCachedDrawable(String url) {
        return cache().loadDrawable(url, null, null, (byte) 0, null);
    }
}
