package com.tencent.component.utils.event;

import com.tencent.component.annotation.Public;

/**
 * One callback for each ThreadMode value.
 */
@Public
public abstract interface Observer
{
  @Public
  public abstract void onEventAsync(Event paramEvent);

  @Public
  public abstract void onEventBackgroundThread(Event paramEvent);

  @Public
  public abstract void onEventMainThread(Event paramEvent);

  @Public
  public abstract void onEventPostThread(Event paramEvent);
}
