package com.tencent.component.imageloader;

import android.graphics.Bitmap;

import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.cache.image.ImageOptions;

/**
 * Immutable request options taken from a BaseOptionsBuilder. Only the memory-cache options object is
 * shared and may be changed by the loader for one request.
 */
public class BaseOptions
{
  private final int width;
  private final int height;
  private final Object tag;
  private final Object extra;
  private final boolean callbackOnMainThread;
  private final DrawableTransformer transformer;
  private final ImageOptions cacheOptions = new ImageOptions();

  protected BaseOptions(BaseOptionsBuilder<?> builder)
  {
    this.width = builder.width;
    this.height = builder.height;
    this.tag = builder.tag;
    this.extra = builder.extra;
    this.callbackOnMainThread = builder.callbackOnMainThread;
    this.transformer = builder.transformer;
    // Sizes of 0 or less leave the decode unbounded.
    this.cacheOptions.targetWidth = this.width > 0 ? this.width : -1;
    this.cacheOptions.targetHeight = this.height > 0 ? this.height : -1;
    this.cacheOptions.config = builder.preferQuality ? Bitmap.Config.ARGB_8888 : ImageOptions.DEFAULT_CONFIG;
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }

  public Object getTag()
  {
    return this.tag;
  }

  public Object getExtra()
  {
    return this.extra;
  }

  public boolean isCallbackOnMainThread()
  {
    return this.callbackOnMainThread;
  }

  public DrawableTransformer getTransformer()
  {
    return this.transformer;
  }

  public ImageOptions getCacheOptions()
  {
    return this.cacheOptions;
  }

  /** Null: the loader's own file cache is used. */
  public FileCacheService getFileCacheService()
  {
    return null;
  }

  public boolean canDownload()
  {
    return true;
  }

  public boolean isHighPriority()
  {
    return false;
  }

  public boolean isProgressEnabled()
  {
    return true;
  }

  /** Whether a download that asked for no cache also stays out of the memory cache. */
  public boolean honorsNoCache()
  {
    return false;
  }
}
