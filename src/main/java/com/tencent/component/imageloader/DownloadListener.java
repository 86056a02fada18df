package com.tencent.component.imageloader;

/**
 * A zero long in onCompleted makes the loader drop the file after decoding.
 */
public abstract interface DownloadListener
{
  public abstract void onCompleted(String paramString, long paramLong);

  public abstract void onFailed(String paramString);

  public abstract void onProgress(String paramString, long paramLong, float paramFloat);
}
