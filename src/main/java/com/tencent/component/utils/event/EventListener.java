/*
 * Two callbacks, deliver and deliverAsync, each taking an object and an Event.
 */
package com.tencent.component.utils.event;

public abstract interface EventListener
{
  public abstract void deliver(Object paramObject, Event paramEvent);

  public abstract void deliverAsync(Object paramObject, Event paramEvent);
}
