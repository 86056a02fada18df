package com.tencent.component.imageloader;

/**
 * Collects request options; setters return the builder as T so subclasses can chain their own
 * methods.
 */
public class BaseOptionsBuilder<T>
{
  int width;
  int height;
  Object tag;
  Object extra;
  boolean preferQuality;
  boolean scaleToView;
  boolean callbackOnMainThread;
  DrawableTransformer transformer;

  @SuppressWarnings("unchecked")
  private T self()
  {
    return (T)this;
  }

  /** The size the image is decoded for; 0 or less means the full size. */
  public T setSize(int width, int height)
  {
    this.width = width;
    this.height = height;
    return self();
  }

  /** True decodes to ARGB_8888 instead of RGB_565. */
  public T setPreferQuality(boolean preferQuality)
  {
    this.preferQuality = preferQuality;
    return self();
  }

  public T setScaleToView(boolean scaleToView)
  {
    this.scaleToView = scaleToView;
    return self();
  }

  public T setTag(Object tag)
  {
    this.tag = tag;
    return self();
  }

  public T setExtra(Object extra)
  {
    this.extra = extra;
    return self();
  }

  public T setCallbackOnMainThread(boolean callbackOnMainThread)
  {
    this.callbackOnMainThread = callbackOnMainThread;
    return self();
  }

  /** Applied to every drawable the loader delivers. */
  public T setTransformer(DrawableTransformer transformer)
  {
    this.transformer = transformer;
    return self();
  }

  public BaseOptions build()
  {
    return new BaseOptions(this);
  }
}
