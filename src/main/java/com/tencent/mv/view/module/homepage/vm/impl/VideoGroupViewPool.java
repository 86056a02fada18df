/*
 * A lazily created, process-wide singleton that keeps a FIFO queue of prebuilt VideoGroupView
 * instances, so the home-page list can take a view instead of building one on demand. prefill
 * fills the queue once. obtain takes views from its head and builds a new one when the queue is
 * empty. Only createViews adds to the queue.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;

import com.tencent.base.AppGlobals;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class VideoGroupViewPool
{
  public static VideoGroupViewPool INSTANCE = null;
  private static final String TAG = VideoGroupViewPool.class.getSimpleName();
  private Context context = null;
  private boolean initialized = false;
  /**
   * poll takes views from the head, so they come out in the order createViews made them.
   */
  private final LinkedList<VideoGroupView> pool = new LinkedList();

  private VideoGroupViewPool()
  {
    this.context = AppGlobals.getApplicationContext();
    // dalvik verification hack
    Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
  }

  public static VideoGroupViewPool getInstance()
  {
    if (INSTANCE == null)
      INSTANCE = new VideoGroupViewPool();
    return INSTANCE;
  }

  public void createViews(int count, Context context)
  {
    int i = 0;
    while (i < count)
    {
      this.pool.add(GroupViewFactory.createVideoGroupView(context));
      i++;
    }
  }

  /**
   * The Context is used only when the queue is empty. A queued view keeps the Context it was built
   * with.
   */
  public VideoGroupView obtain(Context context)
  {
    VideoGroupView view = this.pool.poll();
    if (view == null)
      view = GroupViewFactory.createVideoGroupView(context);
    return view;
  }

  /**
   * Runs only on the first call. Later calls add nothing, even with a larger count or a different
   * Context.
   */
  public void prefill(int count, Context context)
  {
    if (!this.initialized)
    {
      this.initialized = true;
      createViews(count, context);
    }
  }
}
