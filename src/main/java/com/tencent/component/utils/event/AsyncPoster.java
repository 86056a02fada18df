package com.tencent.component.utils.event;

import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;

class AsyncPoster
  implements Job<Object>
{
  private final EventCenter center;
  private final PendingPostQueue queue;

  AsyncPoster(EventCenter paramEventCenter)
  {
    this.center = paramEventCenter;
    this.queue = new PendingPostQueue();
  }

  /**
   * Each post submits one job, but a run takes whatever post is at the head of the queue, not
   * necessarily the one it was submitted for.
   */
  public void enqueue(Subscription paramSubscription, Object paramObject)
  {
    PendingPost localPendingPost = PendingPost.obtainPendingPost(paramSubscription, paramObject);
    this.queue.enqueue(localPendingPost);
    BackgroundExecutor.getInstance().submit(this);
  }

  @Override
  public Object run(JobContext paramJobContext)
  {
    PendingPost localPendingPost = this.queue.poll();
    // Every run is paired with one enqueue, so the queue should hold at least one post.
    if (localPendingPost == null)
      throw new IllegalStateException("No pending post available");
    this.center.invokeSubscriber(localPendingPost);
    return null;
  }
}
