/*
 * Callback interface for cache work on a URL, with start, progress (total size and fraction),
 * finish and cancel events.
 */
package com.tencent.mv.media.image;

public abstract interface CacheListener
{
    public abstract void onStart(String url);

    public abstract void onProgress(String url, long totalSize, float progress);

    public abstract void onFinish(String url);

    public abstract void onCancel(String url);
}
