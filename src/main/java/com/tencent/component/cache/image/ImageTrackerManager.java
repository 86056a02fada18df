/*
 * Wraps single-frame BitmapValues in BitmapTrackers, registers them on recycleQueue and keeps them
 * in trackers; instances come from an InstanceFactory given a Context. Values are tracked only on
 * SDK 10 and below. The first tracked value starts a TrackerThread. Each tracked value adds its
 * size to a running count, and garbage collection is forced once the count reaches gcThreshold.
 */
package com.tencent.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.tencent.component.cache.image.image.BitmapValue;
import com.tencent.component.cache.image.image.ImageValue;
import com.tencent.component.utils.LazyValue;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class ImageTrackerManager
{
  private static final LazyValue<ImageTrackerManager, Context> instanceFactory = new InstanceFactory();
  private final int gcThreshold;
  volatile boolean exiting = false;
  private int trackedBytes = 0;
  private Thread trackerThread;
  final ReferenceQueue<Object> recycleQueue = new ReferenceQueue<>();
  final List<Tracker> trackers = Collections.synchronizedList(new LinkedList<>());

  ImageTrackerManager(Context context)
  {
    int memoryClass = ((ActivityManager)context.getSystemService("activity")).getMemoryClass();
    if (memoryClass <= 0)
      memoryClass = 16;
    // The threshold is one eighth of the memory class in bytes, capped at 6291456. For example,
    // memory class 32 gives 4194304, while 64 gives 8388608, which is capped to 6291456.
    this.gcThreshold = min((int)(0.125F * (memoryClass * 1048576)), 6291456);
  }

  private static int min(int first, int second)
  {
    return first >= second ? second : first;
  }

  public static ImageTrackerManager getInstance(Context context)
  {
    return instanceFactory.get(context);
  }

  public void track(ImageValue value)
  {
    if (Build.VERSION.SDK_INT <= 10)
      addTracker(value);
  }

  // Forces a collection once enough image bytes have been tracked.
  private synchronized void accumulateBytes(ImageValue value)
  {
    this.trackedBytes += value.getSize();
    if (this.trackedBytes >= this.gcThreshold)
    {
      // The count resets before collecting, so the next collection waits for another full
      // threshold of newly tracked bytes.
      this.trackedBytes = 0;
      System.gc();
      System.gc();
    }
  }

  private synchronized void addTracker(ImageValue value)
  {
    if ((value != null) && (value.isSingleFrame()))
    {
      if (this.exiting)
        throw new IllegalStateException("No new trackers can be added once exitWhenFinished() is called");
      if (this.trackerThread == null)
      {
        this.trackerThread = new TrackerThread(this);
        this.trackerThread.start();
      }
      accumulateBytes(value);
      BitmapTracker tracker = null;
      if (value instanceof BitmapValue)
        tracker = new BitmapTracker((BitmapValue)value, this.recycleQueue);
      if (tracker != null)
        this.trackers.add(tracker);
    }
  }
}
