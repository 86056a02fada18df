/*
 * Callbacks that receive an Event, one named after each ThreadMode constant.
 */
package com.tencent.component.utils.event;

import com.tencent.component.annotation.Public;

@Public
public abstract interface Observer
{
  @Public
  public abstract void onEventAsync(Event event);

  @Public
  public abstract void onEventBackgroundThread(Event event);

  @Public
  public abstract void onEventMainThread(Event event);

  @Public
  public abstract void onEventPostThread(Event event);
}
