/*
 * Feeds the platform's Application.ActivityLifecycleCallbacks into a DialogManager. Created,
 * started and resumed make that activity current, and destroyed releases it.
 */
package com.tencent.component.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class DialogLifecycleForwarder implements Application.ActivityLifecycleCallbacks
{
  /**
   * The manager that receives every forwarded event; it is fixed at construction.
   */
  final DialogManager owner;

  DialogLifecycleForwarder(DialogManager owner)
  {
    this.owner = owner;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    this.owner.updateActivity(activity);
  }

  @Override
  public void onActivityStarted(Activity activity)
  {
    this.owner.updateActivity(activity);
  }

  @Override
  public void onActivityResumed(Activity activity)
  {
    this.owner.updateActivity(activity);
  }

  /**
   * Pause, stop and saving state keep the dialogs bound to their activity, so a paused activity
   * stays current until another one comes forward.
   */
  @Override
  public void onActivityPaused(Activity activity)
  {
  }

  @Override
  public void onActivityStopped(Activity activity)
  {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState)
  {
  }

  @Override
  public void onActivityDestroyed(Activity activity)
  {
    this.owner.removeActivity(activity);
  }
}
