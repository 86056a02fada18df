/*
 * Base for objects that post events through EventCenter.instance, each tagged with an EventSource
 * whose sender is this object. The rank-specific notify methods differ only in the EventRank they
 * pass.
 */
package com.tencent.component.utils.event;

import com.tencent.component.annotation.Public;

@Public
public class Observable
{
  private EventSource source;
  
  @Public
  public Observable()
  {
    // The default name is the runtime class name, so all instances of one subclass get equal
    // sources.
    this.source = new EventSource(getClass(), this);
  }
  
  @Public
  public Observable(String eventName)
  {
    this.source = new EventSource(eventName, this);
  }
  
  @Public
  protected void notify(Event event)
  {
    // This only stamps the event with this object's source and does not post it.
    event.source = this.source;
  }
  
  @Public
  protected void notifyNormal(int eventId, Object... args)
  {
    post(eventId, Event.EventRank.NORMAL, args);
  }

  @Public
  protected void notifyCore(int eventId, Object... args)
  {
    post(eventId, Event.EventRank.CORE, args);
  }

  @Public
  protected void notifySystem(int eventId, Object... args)
  {
    post(eventId, Event.EventRank.SYSTEM, args);
  }
  
  @Public
  public void notify(int eventId, Object... args)
  {
    post(eventId, Event.EventRank.NORMAL, args);
  }

  private void post(int eventId, Event.EventRank rank, Object... args)
  {
    EventCenter.instance.post(this.source, eventId, rank, args);
  }
}
