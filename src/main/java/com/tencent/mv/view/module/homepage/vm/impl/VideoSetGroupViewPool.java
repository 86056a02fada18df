/*
 * A lazily created, process-wide singleton holding a FIFO queue of prebuilt VideoSetGroupView
 * instances for the home-page list. prefill builds views once. obtain takes views from the queue
 * head and builds a new view through GroupViewFactory when the queue is empty. Only createViews
 * adds to the queue.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;

import com.tencent.base.AppGlobals;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class VideoSetGroupViewPool
{
  public static VideoSetGroupViewPool INSTANCE = null;
  private static final String TAG = VideoSetGroupViewPool.class.getSimpleName();
  private Context context = null;
  private boolean initialized = false;
  /**
   * poll takes views from the head, so they come out in creation order.
   */
  private final LinkedList<VideoSetGroupView> pool = new LinkedList();

  private VideoSetGroupViewPool()
  {
    this.context = AppGlobals.getApplicationContext();
    // dalvik verification hack
    Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
  }

  public static VideoSetGroupViewPool getInstance()
  {
    if (INSTANCE == null)
      INSTANCE = new VideoSetGroupViewPool();
    return INSTANCE;
  }

  public void createViews(int count, Context context)
  {
    int i = 0;
    while (i < count)
    {
      this.pool.add(GroupViewFactory.createVideoSetGroupView(context));
      i++;
    }
  }

  /**
   * A queued view keeps the Context it was built with. The argument is used only when the queue is
   * empty.
   */
  public VideoSetGroupView obtain(Context context)
  {
    VideoSetGroupView view = this.pool.poll();
    if (view == null)
      view = GroupViewFactory.createVideoSetGroupView(context);
    return view;
  }

  /**
   * The initialized flag is set before building, so later calls do nothing, whatever count they
   * pass.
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
