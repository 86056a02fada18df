/*
 * Delivers events one at a time from a single BackgroundExecutor job, submitted only while no job
 * is active. enqueue adds the post and submits this job if the queued flag is clear. run drains
 * the queue and clears the flag once it finds the queue empty, so a later post starts a new job.
 */
package com.tencent.component.utils.event;

import android.util.Log;

import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;

final class BackgroundPoster
  implements Job<Object>
{
  private final EventCenter center;
  private volatile boolean queued;
  private final PendingPostQueue queue;

  BackgroundPoster(EventCenter center)
  {
    this.center = center;
    this.queue = new PendingPostQueue();
  }

  public void enqueue(Subscription subscription, Object event)
  {
    PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
    // Adding the post and checking the flag under one lock pairs with the locked re-poll in run. A
    // post is then either picked up by the running job or triggers a new submit.
    synchronized (this)
    {
      this.queue.enqueue(pendingPost);
      if (!this.queued)
      {
        this.queued = true;
        BackgroundExecutor.getInstance().submit(this);
      }
    }
  }

  @Override
  public Object run(JobContext jobContext)
  {
    boolean drained = false;
    try
    {
      while (true)
      {
        // The timed poll (1000 passed as the wait) keeps the job alive briefly for late posts
        // before it takes the lock to give up.
        PendingPost pendingPost = this.queue.poll(1000);
        if (pendingPost == null)
        {
          // re-check under the lock so a concurrent enqueue() sees the cleared flag
          synchronized (this)
          {
            pendingPost = this.queue.poll();
            if (pendingPost == null)
            {
              this.queued = false;
              drained = true;
              return null;
            }
          }
        }
        this.center.invokeSubscriber(pendingPost);
      }
    }
    catch (InterruptedException e)
    {
      Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
      return null;
    }
    finally
    {
      // If run exits through an interrupt or a subscriber exception, this clears the flag so the
      // next enqueue submits a fresh job.
      if (!drained)
      {
        this.queued = false;
      }
    }
  }
}
