/*
 * Predicate on an Event: true means the event is accepted.
 */
package com.tencent.component.utils.event;

public abstract interface EventFilter
{
  public abstract boolean accept(Event event);
}
