package com.tencent.mv.media.image;

/**
 * Callbacks for one item, named by a string: start, progress as a long and a float, finish and
 * cancel.
 */
public abstract interface CacheListener
{
    public abstract void onStart(String paramString);

    public abstract void onProgress(String paramString, long paramLong, float paramFloat);

    public abstract void onFinish(String paramString);

    public abstract void onCancel(String paramString);
}
