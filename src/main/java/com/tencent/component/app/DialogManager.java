/*
 * Creates, shows and dismisses dialogs identified by int ids, keeping one dialog per id for the
 * current top-level activity. Subclasses supply dialogs in onCreateDialog and adjust them in
 * onPrepareDialog. Built from an Activity, the current activity is set directly; built from an
 * Application, it is tracked through lifecycle callbacks. When it switches, the old activity's
 * dialogs are kept by weak reference so the next show or dismiss of the same id closes them. The
 * public calls throw unless run on the main thread.
 */
package com.tencent.component.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;

import com.tencent.component.utils.MultiHashMap;
import com.tencent.component.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class DialogManager
{
  private final Application application;
  /**
   * Dialogs left from earlier activities, keyed by id and held weakly so they are not kept alive
   * by this map.
   */
  private final MultiHashMap<Integer, WeakReference<Dialog>> savedDialogs;
  /**
   * Live dialogs of the current activity; emptied whenever that activity changes.
   */
  private final ActivityScopedArray<Activity, DialogHolder> activityDialogs;
  /**
   * At most one of the two callback fields is set, chosen by API level, and only by the
   * Application constructor.
   */
  private ActivityCallbacks compatCallbacks;
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

  /**
   * Registers no lifecycle callbacks, so the current activity stays fixed unless updateActivity is
   * called.
   */
  public DialogManager(Activity activity)
  {
    this.activityDialogs = new ActivityScopedArray();
    this.savedDialogs = new MultiHashMap();

    application = activity.getApplication();
    this.activityDialogs.setActivity(activity);
  }

  /**
   * No activity is current until the first one is created, started or resumed.
   */
  public DialogManager(Application application)
  {
    this.activityDialogs = new ActivityScopedArray();
    this.savedDialogs = new MultiHashMap();

    this.application = application;
    registerLifecycle(application);
  }

  /**
   * The default null makes showDialog return false; subclasses return a new dialog for the id.
   */
  protected Dialog onCreateDialog(Activity activity, int dialogId, Bundle args)
  {
    return null;
  }

  /**
   * Runs on every show, the first included; the default makes the activity the dialog's owner.
   */
  protected void onPrepareDialog(Activity activity, int dialogId, Dialog dialog, Bundle args)
  {
    dialog.setOwnerActivity(activity);
  }

  /**
   * Returns false when no activity is current, it is finishing, or onCreateDialog gave null
   * (nothing is cached then). Example: the first call for id 3 creates and caches the dialog; a
   * later call reuses it with the new args.
   */
  public final boolean showDialog(int dialogId, Bundle args)
  {
    checkMainThread();
    // Done first, so a copy of this id left by a previous activity is closed even when this show
    // fails.
    dismissSavedDialogs(dialogId);
    Activity activity = this.activityDialogs.getActivity();
    if ((activity == null) || (activity.isFinishing())) {
      return false;
    }

    DialogHolder holder = this.activityDialogs.get(dialogId);
    if (holder == null)
    {
      holder = new DialogHolder();
      holder.dialog = createDialog(activity, dialogId, null, args);
      if (holder.dialog == null)
      {
        return false;
      }

      this.activityDialogs.put(dialogId, holder);
    }
    // Stored before onPrepareDialog, so the holder always keeps the args of the last show.
    holder.arguments = args;
    onPrepareDialog(activity, dialogId, holder.dialog, args);

    holder.dialog.show();

    return true;
  }

  /**
   * Returns quietly when no activity is current or it is finishing, but throws
   * IllegalArgumentException when this id was not shown for the current activity.
   */
  public final void dismissDialog(int dialogId)
  {
    checkMainThread();
    dismissSavedDialogs(dialogId);
    Activity activity = this.activityDialogs.getActivity();
    if ((activity == null) || (activity.isFinishing()))
    {
      return;
    }

    DialogHolder holder = this.activityDialogs.get(dialogId);
    if (holder == null)
    {
      throw noDialogException(dialogId);
    }

    holder.dialog.dismiss();
  }

  /**
   * Returns null when the id has not been shown since the current activity was set.
   */
  public final Dialog getDialog(int dialogId)
  {
    checkMainThread();
    DialogHolder holder = this.activityDialogs.get(dialogId);
    if (holder != null)
    {
      return holder.dialog;
    }

    return null;
  }

  private Dialog createDialog(Activity activity, int dialogId, Bundle state, Bundle args)
  {
    Dialog dialog = onCreateDialog(activity, dialogId, args);
    if (dialog == null)
    {
      return null;
    }

    return dialog;
  }

  /**
   * Child activities resolve to their top-level parent. On a switch, the old activity's dialogs
   * are saved before setActivity clears the array; in the other order they would be lost and never
   * dismissed.
   */
  void updateActivity(Activity activity)
  {
    // dialogs are scoped to the top-level parent activity
    while (activity.getParent() != null) {
      activity = activity.getParent();
    }
    if (this.activityDialogs.getActivity() != activity) {
      saveDialogs(this.activityDialogs);
      this.activityDialogs.setActivity(activity);
    }
  }

  /**
   * Only clears when the destroyed top-level activity is the current one, and its dialogs are
   * dropped without being saved.
   */
  void removeActivity(Activity activity)
  {
    while (activity.getParent() != null) {
      activity = activity.getParent();
    }

    if (this.activityDialogs.getActivity() == activity)
      this.activityDialogs.setActivity(null);
  }

  @SuppressLint({"NewApi"})
  private void registerLifecycle(Application application)
  {
    // Application.registerActivityLifecycleCallbacks exists from API 14; lower levels get the same
    // events through ActivityTracker.
    if (Build.VERSION.SDK_INT >= 14)
    {
      this.lifecycleCallbacks = new DialogLifecycleForwarder(this);
      application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }
    else
    {
      this.compatCallbacks = new CompatLifecycleForwarder(this);
      ActivityTracker.getInstance().addActivityCallback(this.compatCallbacks);
    }
  }

  /**
   * Saves nothing when the outgoing activity is null or finishing, and skips holders with no
   * dialog.
   */
  private void saveDialogs(ActivityScopedArray<Activity, DialogHolder> holders)
  {
    Activity activity = holders.getActivity();
    if ((activity == null) || (activity.isFinishing())) {
      return;
    }
    int N = holders.size();
    for (int i = 0; i < N; i++)
    {
      int key = holders.keyAt(i);
      DialogHolder holder = holders.valueAt(i);
      if ((holder == null) || (holder.dialog == null)) {
        continue;
      }

      // Several dialogs can gather under one id across repeated switches; they stay until that id
      // is next shown or dismissed.
      this.savedDialogs.put(Integer.valueOf(key), new WeakReference(holder.dialog));
    }
  }

  /**
   * Removes every saved entry for the id and dismisses each one still reachable, skipping
   * collected dialogs and those whose activity is finishing.
   */
  private void dismissSavedDialogs(int dialogId)
  {
    if (this.savedDialogs.isEmpty())
      return;
    Collection<WeakReference<Dialog>> dialogs = this.savedDialogs.remove(Integer.valueOf(dialogId));
    if (dialogs == null) {
      return;
    }

    for (WeakReference<Dialog> wr : dialogs)
    {
      Dialog dialog = wr.get();
      if (dialog == null)
        continue;
      Activity activity = findActivity(dialog.getContext());
      if ((activity != null) && (activity.isFinishing()))
      {
        continue;
      }

      dialog.dismiss();
    }
  }

  private void checkMainThread()
  {
    if (!ThreadUtils.isMainThread()) {
      throw new RuntimeException("not in main thread");
    }
  }

  /**
   * Unwraps at most one ContextWrapper layer, so a context wrapped twice gives null.
   */
  private static Activity findActivity(Context context)
  {
    if (context == null) {
      return null;
    }
    if ((context instanceof Activity)) {
      return (Activity)context;
    }
    if ((context instanceof ContextWrapper)) {
      context = ((ContextWrapper)context).getBaseContext();
      if ((context != null) && ((context instanceof Activity)))
        return (Activity)context;
    }
    return null;
  }

  /**
   * Only builds the exception; the caller throws it.
   */
  private static IllegalArgumentException noDialogException(int id) {
    return new IllegalArgumentException("no dialog with id " + id + " was ever " + "shown via Activity#showDialog");
  }
}
