/*
 * Binds one display target to at most one image request at a time, driven from the main thread.
 * load stores the url and callback, then loadIfNecessary decides whether the current request can
 * be kept. If it can't, the old request is cancelled and DisplayOptions are built. Then either the
 * placeholder is shown for an empty url, the image is loaded synchronously, or an asynchronous
 * ImageLoader request is started whose events return through a WeakRequestListener. The request
 * field names the request whose events are honored; RequestCallback hears start, progress, result
 * and cancel.
 */
package com.tencent.component.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.component.utils.ObjectUtils;
import com.tencent.component.utils.ThreadUtils;

public class ImageDisplayer
{
  /**
   * Kept across loads: its width and height are compared with the current request to decide on a
   * reload, and main-thread callbacks are forced on every build.
   */
  private final DisplayOptionsBuilder options = new DisplayOptionsBuilder();
  private final Context context;
  private final DrawableTarget target;
  /**
   * Holds this displayer weakly, so a pending request in the loader does not keep the displayer
   * alive; one instance serves every request.
   */
  private final ImageRequestListener listener = new WeakRequestListener(this);
  private String url;
  private RequestCallback callback;
  /**
   * Null before the first load, after a cancel, and after an empty-url or synchronous load.
   */
  ImageLoadResult request;

  void reportProgress(float progress)
  {
    if (this.callback != null)
      this.callback.onProgress(this, progress);
  }

  void deliverDrawable(Drawable drawable, boolean immediate)
  {
    if ((this.target != null) && (drawable != null))
      this.target.setDrawable(drawable, immediate);
  }

  public ImageDisplayer(Context context, DrawableTarget target)
  {
    // Only the application context is kept, so the displayer does not retain an activity.
    this.context = context.getApplicationContext();
    this.target = target;
  }

  public ImageDisplayer(Context context)
  {
    this(context, (DrawableTarget)null);
  }

  public ImageDisplayer(Context context, ImageView imageView)
  {
    // A null ImageView gives a null target: images still load but nothing is shown.
    this(context, imageView != null ? new ImageViewTarget(imageView) : null);
  }

  public boolean load(String url, RequestCallback callback)
  {
    this.url = url;
    this.callback = callback;
    return loadIfNecessary();
  }

  public void cancel()
  {
    cancelIfNecessary();
  }

  @Override
  public void finalize()
    throws Throwable
  {
    super.finalize();
    // Cancels a still-running request when the displayer is collected; no RequestCallback is told.
    if ((this.request != null) && (this.request.isLoading()))
    {
      this.request.cancel();
      this.request = null;
    }
  }

  private boolean loadIfNecessary()
  {
    boolean success = true;
    checkMainThread("loadIfNecessary");
    // The request is kept only if it exists, does not need reloading, and has the same url, width
    // and height. For example, a second load of the same url while the first is still running
    // keeps that request and returns true.
    if ((this.request == null) || (this.request.needsReload()) || (!ObjectUtils.equal(this.url, this.request.getUrl())) || (this.options.width != this.request.getRequestOptions().getWidth()) || (this.options.height != this.request.getRequestOptions().getHeight()))
    {
      cancelIfNecessary();
      DisplayOptions displayOptions = buildOptions();
      notifyStart();
      ImageLoadResult result;
      if (TextUtils.isEmpty(this.url))
      {
        // An empty url is not an error: the placeholder is shown and success is reported.
        deliverPlaceholder(displayOptions, true);
        notifySuccess();
        success = true;
        result = null;
      }
      else if (displayOptions.syncLoad)
      {
        // ImageLoader.load passes no listener, so it only looks the image up in the memory cache
        // and returns at once. A miss gives a null drawable, and the placeholder is shown with
        // failure.
        Drawable drawable = resolveLoader(displayOptions).load(this.url, displayOptions).getDrawable();
        if (drawable != null)
        {
          deliverDrawable(drawable, true);
          notifySuccess();
        }
        else
        {
          deliverPlaceholder(displayOptions, true);
          notifyFailure();
          success = false;
        }
        result = null;
      }
      else
      {
        // A cache hit is delivered through the listener before this call returns, while
        // this.request still holds the old value. That is why WeakRequestListener.onLoaded also
        // accepts fromCache results, and the placeholder is shown only while the request is still
        // loading.
        result = resolveLoader(displayOptions).loadImage(this.url, this.listener, displayOptions);
        if (result.isLoading())
          deliverPlaceholder(displayOptions, true);
        success = true;
      }
      // Null on the synchronous and empty-url paths, so the next load always starts over.
      this.request = result;
    }
    return success;
  }

  private void cancelIfNecessary()
  {
    checkMainThread("cancelIfNecessary");
    // Only a still-loading request is cancelled and reported; a finished one is left in place.
    if ((this.request != null) && (this.request.isLoading()))
    {
      this.request.cancel();
      this.request = null;
      notifyCancel();
    }
  }

  private DisplayOptions buildOptions()
  {
    // Forcing main-thread callbacks makes the loader route listener calls through its delayed
    // handler when they arise on another thread.
    return this.options.setCallbackOnMainThread(true).createOptions();
  }

  private ImageLoader resolveLoader(DisplayOptions displayOptions)
  {
    // An explicit loader in the options wins; otherwise the process-wide singleton is used.
    ImageLoader loader = displayOptions.loader;
    if (loader == null)
      loader = ImageLoader.getInstance(this.context);
    return loader;
  }

  private void deliverPlaceholder(DisplayOptions displayOptions, boolean immediate)
  {
    // usePlaceholderDrawable only decides whether the options' transformer is skipped; which
    // placeholder is shown is decided in deliverTransformed.
    DrawableTransformer transformer = displayOptions.usePlaceholderDrawable ? null : displayOptions.getTransformer();
    deliverTransformed(transformer, displayOptions.placeholderDrawable, displayOptions.placeholderResId, immediate);
  }

  /**
   * Shows the error image after a failed load; useErrorDrawable decides whether the transformer is
   * skipped, in the same way as for the placeholder.
   */
  final void deliverResult(DisplayOptions displayOptions, boolean immediate)
  {
    DrawableTransformer transformer = displayOptions.useErrorDrawable ? null : displayOptions.getTransformer();
    deliverTransformed(transformer, displayOptions.errorDrawable, displayOptions.errorResId, immediate);
  }

  private void deliverTransformed(DrawableTransformer transformer, Drawable drawable, int resId, boolean immediate)
  {
    // A drawable takes precedence over a resource id; with neither (id 0) nothing is set and the
    // target keeps its current image.
    if (this.target != null)
    {
      if (drawable != null)
      {
        this.target.setDrawable(transformer != null ? transformer.transform(drawable) : drawable, immediate);
      }
      else if (resId != 0)
      {
        if (transformer != null)
          this.target.setDrawable(transformer.transform(this.context.getResources().getDrawable(resId)), immediate);
        else
          this.target.setDrawable(this.context.getResources().getDrawable(resId), immediate);
      }
    }
  }

  private void notifyStart()
  {
    if (this.callback != null)
      this.callback.onStart(this);
  }

  final void notifySuccess()
  {
    if (this.callback != null)
      this.callback.onResult(this, true);
  }

  final void notifyFailure()
  {
    if (this.callback != null)
      this.callback.onResult(this, false);
  }

  final void notifyCancel()
  {
    if (this.callback != null)
      this.callback.onCancel(this);
  }

  private static void checkMainThread(String methodName)
  {
    // request is read and written without locking, so these entry points throw unless they run on
    // the main thread.
    if (!ThreadUtils.isMainThread())
      throw new RuntimeException(methodName + " can ONLY be called within ui thread!");
  }
}
