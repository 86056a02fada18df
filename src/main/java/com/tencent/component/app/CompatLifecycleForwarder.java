/*
 * Relays activity lifecycle events to a DialogManager through the ActivityCallbacks interface.
 * Created, started and resumed make that activity current, destroyed releases it, and the rest do
 * nothing.
 */
package com.tencent.component.app;

import android.app.Activity;
import android.os.Bundle;

class CompatLifecycleForwarder
  implements ActivityCallbacks
{
  final DialogManager owner;

  CompatLifecycleForwarder(DialogManager owner)
  {
    this.owner = owner;
  }

  @Override
  public void onCreated(Activity activity, Bundle savedInstanceState) {
    this.owner.updateActivity(activity);
  }

  @Override
  public void onStarted(Activity activity)
  {
    this.owner.updateActivity(activity);
  }

  @Override
  public void onResumed(Activity activity)
  {
    this.owner.updateActivity(activity);
  }

  /**
   * Pause, stop and state saving need no action, because the current activity changes only when
   * another one is created, started or resumed.
   */
  @Override
  public void onPaused(Activity activity)
  {
  }

  @Override
  public void onStopped(Activity activity)
  {
  }

  @Override
  public void onSaveInstanceState(Activity activity, Bundle outState)
  {
  }

  @Override
  public void onDestroyed(Activity activity)
  {
    this.owner.removeActivity(activity);
  }
}
