/*
 * Linked FIFO of pending posts with every method synchronized on the queue; enqueue wakes threads
 * blocked in the timed poll.
 */
package com.tencent.component.utils.event;

/** FIFO of pending posts linked through PendingPost.next. */
final class PendingPostQueue
{
  private PendingPost head;
  private PendingPost tail;

  synchronized void enqueue(PendingPost post)
  {
    if (post == null)
      throw new NullPointerException("null cannot be enqueued");
    // head and tail are either both null or both set; a head without a tail is rejected.
    if (this.tail != null)
    {
      this.tail.next = post;
      this.tail = post;
    }
    else if (this.head == null)
    {
      this.head = this.tail = post;
    }
    else
      throw new IllegalStateException("Head present, but no tail");
    notifyAll();
  }

  synchronized PendingPost poll()
  {
    PendingPost post = this.head;
    if (this.head != null)
    {
      this.head = this.head.next;
      if (this.head == null)
        this.tail = null;
    }
    return post;
  }

  /**
   * Waits at most once, up to the given milliseconds (0 waits until notified), and may still
   * return null if nothing arrived.
   */
  synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException
  {
    if (this.head == null)
      wait(maxMillisToWait);
    return poll();
  }
}
