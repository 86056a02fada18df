/*
 * Events of an ImageDisplayer load: onStart, then onResult or onCancel, with onProgress in
 * between.
 */
package com.tencent.component.imageloader;

public abstract interface RequestCallback
{
  public abstract void onCancel(ImageDisplayer displayer);

  public abstract void onProgress(ImageDisplayer displayer, float progress);

  public abstract void onResult(ImageDisplayer displayer, boolean success);

  public abstract void onStart(ImageDisplayer displayer);
}
