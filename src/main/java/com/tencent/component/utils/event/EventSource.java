/*
 * Names where an event comes from, using a non-empty name plus an optional sender object. Equality
 * and hashing use only the name. Two sources with the same name but different senders therefore
 * compare equal and hash alike.
 */
package com.tencent.component.utils.event;

import com.tencent.component.annotation.Public;

@Public
public class EventSource
{
  private Object sender;
  private String name;

  @Public
  public EventSource(Class<?> type, Object sender)
  {
    // Takes the fully qualified class name, so class Foo in package a.b gives the name a.b.Foo.
    this(type.getName(), sender);
  }

  @Public
  public EventSource(String name)
  {
    this(name, null);
  }
  
  public EventSource(String name, Object sender)
  {
    // A null or empty name throws NullPointerException, so name is never null once the object is
    // built.
    if (name == null || name.length() == 0)
      throw new NullPointerException("The mEventName of EventSource cannot be empty");
    this.sender = sender;
    this.name = name;
  }

  @Public
  public String getName()
  {
    return this.name;
  }

  @Public
  public Object getSender()
  {
    return this.sender;
  }

  @Override
  @Public
  public int hashCode()
  {
    int i;
    if (this.name == null)
      i = 0;
    else
      i = this.name.hashCode();
    // Example: for the name "x" the hash is 31 + "x".hashCode(), that is 31 + 120 = 151.
    return 31 + i;
  }

  @Override
  @Public
  public boolean equals(Object o)
  {
    boolean equal = true;
    if (this != o)
    {
      if (o == null)
      {
        equal = false;
      }
      else if (getClass() != o.getClass())
      {
        equal = false;
      }
      else
      {
        EventSource other = (EventSource)o;
        if (this.name == null)
        {
          if (other.name != null)
            equal = false;
        }
        else if (!this.name.equals(other.name))
          equal = false;
      }
    }
    return equal;
  }

  @Override
  public String toString()
  {
    return "EventSource [mName=" + this.name + ", mSender=" + this.sender + "]";
  }
}
