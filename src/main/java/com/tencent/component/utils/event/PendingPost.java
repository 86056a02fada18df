/*
 * Pairs an event with its subscription for later delivery and recycles these holders through a
 * shared static pool.
 */
package com.tencent.component.utils.event;

import java.util.ArrayList;
import java.util.List;

/** An event waiting for delivery to one subscription; instances are pooled. */
final class PendingPost
{
  /**
   * Shared by all threads under its own lock; release keeps at most 10000 posts in it.
   */
  private static final List<PendingPost> pool = new ArrayList<PendingPost>();

  Object event;
  Subscription subscription;
  PendingPost next;

  private PendingPost(Object event, Subscription subscription)
  {
    this.event = event;
    this.subscription = subscription;
  }

  /**
   * Reuses the most recently released post when one exists, resetting all three fields; otherwise
   * it allocates a new one.
   */
  static PendingPost obtainPendingPost(Subscription subscription, Object event)
  {
    synchronized (pool)
    {
      int size = pool.size();
      if (size > 0)
      {
        PendingPost post = pool.remove(size - 1);
        post.event = event;
        post.subscription = subscription;
        post.next = null;
        return post;
      }
    }
    return new PendingPost(event, subscription);
  }

  /**
   * Clears the fields so pooled posts hold no event. Callers must read what they need first, as
   * EventCenter does.
   */
  static void releasePendingPost(PendingPost post)
  {
    post.event = null;
    post.subscription = null;
    post.next = null;
    synchronized (pool)
    {
      if (pool.size() < 10000)
        pool.add(post);
    }
  }
}
