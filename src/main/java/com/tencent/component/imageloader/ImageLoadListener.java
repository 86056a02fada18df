/*
 * Global hook called after each request completes or fails, unless the request is silent.
 */
package com.tencent.component.imageloader;

public abstract interface ImageLoadListener
{
  public abstract void onRequestFinished(ImageLoadResult result);
}
