package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

/**
 * State of one image load: loading until it gets a drawable, fails with an error code, or is
 * cancelled.
 */
public class ImageLoadResult
{
  private final String url;
  private final String key;
  private final ImageRequestListener listener;
  private final BaseOptions options;
  private volatile Drawable drawable;
  private volatile boolean failed;
  private volatile int errorCode;
  private volatile Throwable error;
  private volatile boolean cancelled;

  public ImageLoadResult(String url, String key, ImageRequestListener listener, BaseOptions options)
  {
    this.url = url;
    this.key = key;
    this.listener = listener;
    this.options = options;
  }

  public String getUrl()
  {
    return this.url;
  }

  /** The cache key of the URL. */
  public String getKey()
  {
    return this.key;
  }

  public ImageRequestListener getListener()
  {
    return this.listener;
  }

  /** The options given with the request, possibly null. */
  public BaseOptions getRequestOptions()
  {
    return this.options;
  }

  public BaseOptions getOptions()
  {
    return this.options;
  }

  public Drawable getDrawable()
  {
    return this.drawable;
  }

  void setDrawable(Drawable drawable)
  {
    this.drawable = drawable;
  }

  /** -1: nothing usable, 0: download failed, 1: decode or memory-cache failure. */
  public int getErrorCode()
  {
    return this.errorCode;
  }

  public Throwable getError()
  {
    return this.error;
  }

  void setErrorCode(int code)
  {
    this.failed = true;
    this.errorCode = code;
  }

  void setError(int code, Throwable error)
  {
    setErrorCode(code);
    this.error = error;
  }

  public boolean isFailed()
  {
    return this.failed;
  }

  public boolean isDecodeFailed()
  {
    return this.failed && this.errorCode == 1;
  }

  public boolean isSuccess()
  {
    return this.drawable != null;
  }

  public boolean isCancelled()
  {
    return this.cancelled;
  }

  public boolean isLoading()
  {
    return !this.cancelled && !this.failed && this.drawable == null;
  }

  /** A failed or cancelled result should be loaded again before it is shown. */
  public boolean needsReload()
  {
    return this.failed || this.cancelled;
  }

  /** Requests are reported to the ImageLoadListener unless silent; none is silent here. */
  boolean isSilent()
  {
    return false;
  }

  public void cancel()
  {
    this.cancelled = true;
  }
}
