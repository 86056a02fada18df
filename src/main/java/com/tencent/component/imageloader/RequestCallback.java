package com.tencent.component.imageloader;

/**
 * onStart comes first. onResult reports true for success and false for failure.
 */
public abstract interface RequestCallback
{
  public abstract void onCancel(ImageDisplayer paramImageDisplayer);

  public abstract void onProgress(ImageDisplayer paramImageDisplayer, float paramFloat);

  public abstract void onResult(ImageDisplayer paramImageDisplayer, boolean paramBoolean);

  public abstract void onStart(ImageDisplayer paramImageDisplayer);
}
