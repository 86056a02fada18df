/*
 * Runs each posted event on the shared BackgroundExecutor, one job per post, so deliveries can run
 * at the same time. Each run takes one pending post off the queue and passes it to
 * invokeSubscriber.
 */
package com.tencent.component.utils.event;

import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;

class AsyncPoster
  implements Job<Object>
{
  private final EventCenter center;
  private final PendingPostQueue queue;

  AsyncPoster(EventCenter center)
  {
    this.center = center;
    this.queue = new PendingPostQueue();
  }

  public void enqueue(Subscription subscription, Object event)
  {
    PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
    this.queue.enqueue(pendingPost);
    // The same instance is submitted each time. Each submit pairs with one enqueue, so a run finds
    // a post, though not always the one its own submit added.
    BackgroundExecutor.getInstance().submit(this);
  }

  @Override
  public Object run(JobContext jobContext)
  {
    PendingPost pendingPost = this.queue.poll();
    if (pendingPost == null)
      throw new IllegalStateException("No pending post available");
    this.center.invokeSubscriber(pendingPost);
    return null;
  }
}
