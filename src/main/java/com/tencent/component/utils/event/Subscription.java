/*
 * Key of one registration; its equality lets EventCenter's addIfAbsent ignore repeated
 * registrations.
 */
package com.tencent.component.utils.event;

/** One observer registered for one event code of one source, delivered in one thread mode. */
final class Subscription
{
  final Observer observer;
  final EventSource source;
  final int what;
  final ThreadMode threadMode;
  /**
   * Cleared on removal; volatile so that a thread delivering queued posts sees the change.
   */
  volatile boolean active = true;

  Subscription(Observer observer, EventSource source, int what, ThreadMode threadMode)
  {
    this.observer = observer;
    this.source = source;
    this.what = what;
    this.threadMode = threadMode;
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof Subscription))
      return false;
    Subscription s = (Subscription) o;
    return this.observer == s.observer && this.source.equals(s.source) && this.what == s.what && this.threadMode == s.threadMode;
  }

  @Override
  public int hashCode()
  {
    // threadMode is left out, which stays consistent with equals; identityHashCode matches the
    // identity test on observer.
    return (System.identityHashCode(this.observer) * 31 + this.source.hashCode()) * 31 + this.what;
  }
}
