/*
 * Receives the outcome of loading a URL: a drawable on success, an error on failure, or a
 * cancellation.
 */
package com.tencent.component.cache.image;

import android.graphics.drawable.Drawable;

public abstract interface ImageCallback
{
  public abstract void onSuccess(String url, Drawable drawable, boolean fromCache);

  public abstract void onFailure(String url, Throwable error);

  public abstract void onCancelled(String url);
}
