package com.tencent.component.utils.event;

import com.tencent.component.annotation.Public;

@Public
public class Event
{
  /** Delivery priority of an event; a higher rank is delivered first from a thread's queue. */
  @Public
  public enum EventRank
  {
    NORMAL, CORE, SYSTEM
  }

  public int what;
  public EventSource source;
  public Object params;
  public EventRank eventRank = EventRank.NORMAL;

  @Public
  public static Event obtain(int what, EventSource source)
  {
    Event event = new Event();
    event.what = what;
    event.source = source;
    return event;
  }

  @Override
  public String toString()
  {
    return "Event [what=" + this.what + ", source=" + this.source + ", params=" + this.params + ", rank=" + this.eventRank + "]";
  }
}
