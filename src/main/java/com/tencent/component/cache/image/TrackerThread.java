package com.tencent.component.cache.image;

/**
 * Recycles each tracker the collector enqueues; ends once the manager is exiting and nothing is
 * tracked.
 */
final class TrackerThread extends Thread
{
  private final ImageTrackerManager manager;

  TrackerThread(ImageTrackerManager manager)
  {
    super("ImageTracker");
    this.manager = manager;
    setDaemon(true);
  }

  @Override
  public void run()
  {
    while (!this.manager.exiting || !this.manager.trackers.isEmpty())
    {
      try
      {
        Tracker tracker = (Tracker)this.manager.recycleQueue.remove();
        this.manager.trackers.remove(tracker);
        tracker.recycle();
        tracker.clear();
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }
}
