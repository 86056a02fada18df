/*
 * Routes events to observers by source and event code. addObserver records one Subscription per
 * code in a copy-on-write list per source. post inserts the event into the pending list by rank
 * and, unless delivery is already running, drains that list through postSingle. postSingle calls
 * each matching subscription directly, or hands it to the main-thread queue, the background poster
 * or the async poster according to its mode. removeObserver marks subscriptions inactive, so posts
 * still waiting in the main-thread queue are dropped.
 */
package com.tencent.component.utils.event;

import android.os.Handler;
import android.os.Looper;

import com.tencent.component.annotation.Public;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events by source name and event code to the observers registered for them, on the
 * thread each registration asks for. Events posted while a thread is delivering wait in that
 * thread's queue, higher ranks first.
 */
@Public
public class EventCenter
{
  @Public
  public static final EventCenter instance = new EventCenter();

  /**
   * Guarded by synchronizing on the map itself; the per-source lists are copy-on-write, so
   * delivery can iterate them after the lock is released. The String overloads build a new
   * EventSource each time, so lookups rely on EventSource equality, not identity.
   */
  private final Map<EventSource, CopyOnWriteArrayList<Subscription>> subscriptions = new HashMap<EventSource, CopyOnWriteArrayList<Subscription>>();
  private final PendingPostListHolder pendingEvents = new PendingPostListHolder(this);
  private final PostingStateHolder postingState = new PostingStateHolder(this);
  private final BackgroundPoster backgroundPoster = new BackgroundPoster(this);
  private final AsyncPoster asyncPoster = new AsyncPoster(this);
  /**
   * Holds posts for onEventMainThread subscriptions made from other threads; mainDrain empties it
   * on the main looper.
   */
  private final PendingPostQueue mainQueue = new PendingPostQueue();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * One shared Runnable: each enqueue posts it again, the first run delivers everything queued,
   * and later runs find the queue empty.
   */
  private final Runnable mainDrain = new Runnable()
  {
    @Override
    public void run()
    {
      PendingPost post;
      while ((post = EventCenter.this.mainQueue.poll()) != null)
        invokeSubscriber(post);
    }
  };

  @Public
  public void addObserver(Observer observer, EventSource source, ThreadMode mode, int... whats)
  {
    synchronized (this.subscriptions)
    {
      CopyOnWriteArrayList<Subscription> list = this.subscriptions.get(source);
      if (list == null)
      {
        list = new CopyOnWriteArrayList<Subscription>();
        this.subscriptions.put(source, list);
      }
      // Subscription equality covers observer identity, source, code and mode. Registering the
      // same combination twice therefore adds nothing, while the same observer under another mode
      // gets a second subscription.
      for (int what : whats)
        list.addIfAbsent(new Subscription(observer, source, what, mode));
    }
  }

  @Public
  public void addObserver(Observer observer, String sourceName, ThreadMode mode, int... whats)
  {
    addObserver(observer, new EventSource(sourceName), mode, whats);
  }

  @Public
  public void addObserver(Observer observer, EventSource source, int... whats)
  {
    addObserver(observer, source, ThreadMode.PostThread, whats);
  }

  @Public
  public void addObserver(Observer observer, String sourceName, int... whats)
  {
    addObserver(observer, new EventSource(sourceName), ThreadMode.PostThread, whats);
  }

  @Public
  public void addUIObserver(Observer observer, EventSource source, int... whats)
  {
    addObserver(observer, source, ThreadMode.MainThread, whats);
  }

  @Public
  public void addUIObserver(Observer observer, String sourceName, int... whats)
  {
    addObserver(observer, new EventSource(sourceName), ThreadMode.MainThread, whats);
  }

  @Public
  public void removeObserver(Observer observer)
  {
    synchronized (this.subscriptions)
    {
      // Lists left empty are dropped from the map, so postSingle then finds no entry for that
      // source.
      Iterator<CopyOnWriteArrayList<Subscription>> it = this.subscriptions.values().iterator();
      while (it.hasNext())
      {
        CopyOnWriteArrayList<Subscription> list = it.next();
        removeFrom(list, observer);
        if (list.isEmpty())
          it.remove();
      }
    }
  }

  @Public
  public void removeObserver(Observer observer, EventSource source)
  {
    synchronized (this.subscriptions)
    {
      CopyOnWriteArrayList<Subscription> list = this.subscriptions.get(source);
      if (list == null)
        return;
      removeFrom(list, observer);
      if (list.isEmpty())
        this.subscriptions.remove(source);
    }
  }

  private static void removeFrom(List<Subscription> list, Observer observer)
  {
    // Iterating a copy-on-write list walks a snapshot, so removing during the loop is allowed.
    // active is cleared first so that posts already queued for this subscription are skipped by
    // invokeSubscriber(PendingPost).
    for (Subscription s : list)
    {
      // Observers match by identity, not equals.
      if (s.observer == observer)
      {
        s.active = false;
        list.remove(s);
      }
    }
  }

  @Public
  public void post(EventSource source, int what, Event.EventRank rank)
  {
    post(source, what, rank, null);
  }

  @Public
  public void post(EventSource source, int what, Event.EventRank rank, Object params)
  {
    Event event = Event.obtain(what, source);
    event.eventRank = rank;
    event.params = params;
    post(event);
  }

  @Public
  public void post(Event event)
  {
    List<Object> queue = this.pendingEvents.get();
    // Example: with [SYSTEM, NORMAL, NORMAL] queued, a CORE event steps back past both NORMAL
    // entries and stops behind SYSTEM, giving [SYSTEM, CORE, NORMAL, NORMAL]. An event of equal
    // rank goes after those already queued.
    int i = queue.size();
    // keep the thread's queue ordered by rank, first-in first-out within a rank
    while (i > 0 && rankOf((Event) queue.get(i - 1)) < rankOf(event))
      i--;
    queue.add(i, event);
    PostingState state = this.postingState.get();
    // A post made by an observer during delivery only joins the queue; the loop already running
    // below picks it up in rank order.
    if (state.posting)
      return;
    state.posting = true;
    try
    {
      // If an observer throws, the exception leaves post and the remaining events stay queued
      // until the next post drains them; finally still clears the flag.
      while (!queue.isEmpty())
        postSingle((Event) queue.remove(0));
    }
    finally
    {
      state.posting = false;
    }
  }

  private static int rankOf(Event event)
  {
    // A null rank sorts like NORMAL, the lowest ordinal.
    return event.eventRank == null ? 0 : event.eventRank.ordinal();
  }

  private void postSingle(Event event)
  {
    CopyOnWriteArrayList<Subscription> list;
    synchronized (this.subscriptions)
    {
      // Only the lookup is locked. The list is then iterated as a snapshot, so observers added or
      // removed during delivery do not affect this event.
      list = this.subscriptions.get(event.source);
    }
    if (list == null)
      return;
    boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
    for (Subscription s : list)
    {
      if (s.what != event.what)
        continue;
      // The case number for the subscription's mode is looked up by ordinal. invokeSubscriber
      // below uses the same numbers: 1 onEventPostThread, 2 onEventMainThread, 3
      // onEventBackgroundThread, 4 onEventAsync.
      switch (ThreadModeSwitchMap.$array[s.threadMode.ordinal()])
      {
        case 1:
          invokeSubscriber(s, event);
          break;
        case 2:
          // On the main thread it is called at once; otherwise it is queued and delivered when the
          // main looper runs mainDrain.
          if (mainThread)
            invokeSubscriber(s, event);
          else
          {
            this.mainQueue.enqueue(PendingPost.obtainPendingPost(s, event));
            this.mainHandler.post(this.mainDrain);
          }
          break;
        case 3:
          // Off the main thread it is called directly; from the main thread it is handed to
          // backgroundPoster.
          if (mainThread)
            this.backgroundPoster.enqueue(s, event);
          else
            invokeSubscriber(s, event);
          break;
        case 4:
          // Always goes to asyncPoster, whatever the current thread.
          this.asyncPoster.enqueue(s, event);
          break;
        default:
          throw new IllegalStateException("Unknown thread mode: " + s.threadMode);
      }
    }
  }

  /**
   * Reads the fields before releasing, because releasing clears them and returns the object to the
   * pool for reuse.
   */
  void invokeSubscriber(PendingPost post)
  {
    Object event = post.event;
    Subscription subscription = post.subscription;
    PendingPost.releasePendingPost(post);
    // Skips subscriptions removed after the post was queued.
    if (subscription.active)
      invokeSubscriber(subscription, (Event) event);
  }

  private void invokeSubscriber(Subscription s, Event event)
  {
    // There is no default branch here, so a number outside 1 to 4 calls nothing.
    switch (ThreadModeSwitchMap.$array[s.threadMode.ordinal()])
    {
      case 1:
        s.observer.onEventPostThread(event);
        break;
      case 2:
        s.observer.onEventMainThread(event);
        break;
      case 3:
        s.observer.onEventBackgroundThread(event);
        break;
      case 4:
        s.observer.onEventAsync(event);
        break;
    }
  }
}
