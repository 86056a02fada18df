package com.tencent.component.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.component.utils.ObjectUtils;
import com.tencent.component.utils.ThreadUtils;

/**
 * Binds one load at a time to an optional target and callback, reloading only when the URL, the
 * requested size or the reload flag says the shown image is stale. Every public entry point must
 * run on the main thread.
 */
public class ImageDisplayer
{
  private final DisplayOptionsBuilder options = new DisplayOptionsBuilder();
  private final Context context;
  private final DrawableTarget target;
  /**
   * Built once, so loads keep the same listener. It holds this object weakly, so a pending request
   * does not keep the displayer alive.
   */
  private final ImageRequestListener listener = new WeakRequestListener(this);
  private String url;
  private RequestCallback callback;
  /**
   * Identity of the current request. Listener callbacks for any other request are ignored.
   */
  ImageLoadResult request;

  void reportProgress(float paramFloat)
  {
    if (this.callback != null)
      this.callback.onProgress(this, paramFloat);
  }

  /**
   * A null drawable or a missing target leaves the current image as it is.
   */
  void deliverDrawable(Drawable paramDrawable, boolean paramBoolean)
  {
    if ((this.target != null) && (paramDrawable != null))
      this.target.setDrawable(paramDrawable, paramBoolean);
  }

  public ImageDisplayer(Context paramContext, DrawableTarget paramDrawableTarget)
  {
    // The application context is kept, so an Activity passed in is not retained.
    this.context = paramContext.getApplicationContext();
    this.target = paramDrawableTarget;
  }

  public ImageDisplayer(Context paramContext)
  {
    this(paramContext, (DrawableTarget)null);
  }

  public ImageDisplayer(Context paramContext, ImageView paramImageView)
  {
    this(paramContext, paramImageView != null ? new ImageViewTarget(paramImageView) : null);
  }

  public boolean load(String paramString, RequestCallback paramRequestCallback)
  {
    this.url = paramString;
    this.callback = paramRequestCallback;
    return loadIfNecessary();
  }

  public void cancel()
  {
    cancelIfNecessary();
  }

  /**
   * Runs when the collector reclaims the displayer. An unfinished load is cancelled without
   * notifying the callback.
   */
  @Override
  public void finalize()
    throws Throwable
  {
    super.finalize();
    if ((this.request != null) && (this.request.isLoading()))
    {
      this.request.cancel();
      this.request = null;
    }
  }

  /**
   * Returns false only when a synchronous load finds nothing. An unchanged request returns true
   * and fires no callbacks.
   */
  private boolean loadIfNecessary()
  {
    boolean bool = true;
    checkMainThread("loadIfNecessary");
    if ((this.request == null) || (this.request.needsReload()) || (!ObjectUtils.equal(this.url, this.request.getUrl())) || (this.options.width != this.request.getRequestOptions().getWidth()) || (this.options.height != this.request.getRequestOptions().getHeight()))
    {
      // Must precede the new load, so the old request is cleared and its cancel is reported before
      // onStart.
      cancelIfNecessary();
      DisplayOptions localDisplayOptions = buildOptions();
      notifyStart();
      ImageLoadResult localImageLoadResult;
      // An empty URL is treated as success with the placeholder shown, not as a failure.
      if (TextUtils.isEmpty(this.url))
      {
        deliverPlaceholder(localDisplayOptions, true);
        notifySuccess();
        bool = true;
        localImageLoadResult = null;
      }
      else if (localDisplayOptions.syncLoad)
      {
        // loadWithListener with no listener never starts a background load, so this succeeds only
        // on a cache hit.
        Drawable localDrawable = resolveLoader(localDisplayOptions).load(this.url, localDisplayOptions).getDrawable();
        if (localDrawable != null)
        {
          deliverDrawable(localDrawable, true);
          notifySuccess();
        }
        else
        {
          deliverPlaceholder(localDisplayOptions, true);
          notifyFailure();
          bool = false;
        }
        localImageLoadResult = null;
      }
      else
      {
        // On a cache hit, onLoaded runs inside this call, before the request field is set.
        // WeakRequestListener accepts it through its cache-hit flag.
        localImageLoadResult = resolveLoader(localDisplayOptions).loadImage(this.url, this.listener, localDisplayOptions);
        if (localImageLoadResult.isLoading())
          deliverPlaceholder(localDisplayOptions, true);
        bool = true;
      }
      // Assigned after loading starts, so later asynchronous callbacks match this request by
      // identity.
      this.request = localImageLoadResult;
    }
    return bool;
  }

  private void cancelIfNecessary()
  {
    checkMainThread("cancelIfNecessary");
    if ((this.request != null) && (this.request.isLoading()))
    {
      this.request.cancel();
      this.request = null;
      notifyCancel();
    }
  }

  private DisplayOptions buildOptions()
  {
    // Forces listener callbacks onto the main thread, which the target and callback need.
    return this.options.setCallbackOnMainThread(true).createOptions();
  }

  private ImageLoader resolveLoader(DisplayOptions paramDisplayOptions)
  {
    ImageLoader localImageLoader = paramDisplayOptions.loader;
    if (localImageLoader == null)
      localImageLoader = ImageLoader.getInstance(this.context);
    return localImageLoader;
  }

  /**
   * When usePlaceholderDrawable is set, the placeholder skips the options' transformer.
   */
  private void deliverPlaceholder(DisplayOptions paramDisplayOptions, boolean paramBoolean)
  {
    DrawableTransformer localDrawableTransformer = paramDisplayOptions.usePlaceholderDrawable ? null : paramDisplayOptions.getTransformer();
    deliverTransformed(localDrawableTransformer, paramDisplayOptions.placeholderDrawable, paramDisplayOptions.placeholderResId, paramBoolean);
  }

  final void deliverResult(DisplayOptions paramDisplayOptions, boolean paramBoolean)
  {
    DrawableTransformer localDrawableTransformer = paramDisplayOptions.useErrorDrawable ? null : paramDisplayOptions.getTransformer();
    deliverTransformed(localDrawableTransformer, paramDisplayOptions.errorDrawable, paramDisplayOptions.errorResId, paramBoolean);
  }

  /**
   * A drawable takes precedence over a resource id. A resource id of 0 means none, and then
   * nothing is set.
   */
  private void deliverTransformed(DrawableTransformer paramDrawableTransformer, Drawable paramDrawable, int paramInt, boolean paramBoolean)
  {
    if (this.target != null)
    {
      if (paramDrawable != null)
      {
        this.target.setDrawable(paramDrawableTransformer != null ? paramDrawableTransformer.transform(paramDrawable) : paramDrawable, paramBoolean);
      }
      else if (paramInt != 0)
      {
        if (paramDrawableTransformer != null)
          this.target.setDrawable(paramDrawableTransformer.transform(this.context.getResources().getDrawable(paramInt)), paramBoolean);
        else
          this.target.setDrawable(this.context.getResources().getDrawable(paramInt), paramBoolean);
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

  /**
   * Throws instead of returning, so misuse from a worker thread fails at once.
   */
  private static void checkMainThread(String paramString)
  {
    if (!ThreadUtils.isMainThread())
      throw new RuntimeException(paramString + " can ONLY be called within ui thread!");
  }
}
