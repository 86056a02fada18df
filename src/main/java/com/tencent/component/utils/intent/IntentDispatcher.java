package com.tencent.component.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import com.tencent.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Routes an intent to receivers registered by IntentFilter, indexed by action. When multiple
 * dispatch is off, dispatch stops at the first receiver that returns true.
 */
public class IntentDispatcher
{
  private final boolean allowMultiple;
  /**
   * This map is also the lock guarding both maps.
   */
  private final HashMap<IntentReceiver, ArrayList<IntentFilter>> filtersByReceiver = new HashMap<IntentReceiver, ArrayList<IntentFilter>>();
  /**
   * A filter with no actions is stored per receiver but never indexed here, so dispatch never
   * reaches it.
   */
  private final HashMap<String, ArrayList<FilterEntry>> receiversByAction = new HashMap<String, ArrayList<FilterEntry>>();

  public IntentDispatcher()
  {
    this(false);
  }

  public IntentDispatcher(boolean paramBoolean)
  {
    this.allowMultiple = paramBoolean;
  }

  /**
   * Registering the same filter and receiver twice adds two entries, so that receiver can be
   * called twice for one intent.
   */
  public void addFilter(IntentFilter paramIntentFilter, IntentReceiver paramIntentReceiver)
  {
    synchronized (this.filtersByReceiver)
    {
      FilterEntry localFilterEntry = new FilterEntry(paramIntentFilter, paramIntentReceiver);
      ArrayList<IntentFilter> localObject2 = this.filtersByReceiver.get(paramIntentReceiver);
      if (localObject2 == null)
      {
        localObject2 = new ArrayList<IntentFilter>(1);
        this.filtersByReceiver.put(paramIntentReceiver, localObject2);
      }
      localObject2.add(paramIntentFilter);
      for (int i = 0; i < paramIntentFilter.countActions(); i++)
      {
        String str = paramIntentFilter.getAction(i);
        ArrayList<FilterEntry> localArrayList = this.receiversByAction.get(str);
        if (localArrayList == null)
        {
          localArrayList = new ArrayList<FilterEntry>(1);
          this.receiversByAction.put(str, localArrayList);
        }
        localArrayList.add(localFilterEntry);
      }
    }
  }

  /**
   * Receivers run on the caller's thread, in registration order, outside the lock, over a fresh
   * list built by matching. Returns true if any receiver handled the intent.
   */
  public boolean dispatch(Context paramContext, Intent paramIntent)
  {
    List<FilterEntry> localObject = matchReceivers(paramContext, paramIntent);
    boolean bool = false;
    if (localObject != null)
    {
      bool = false;
      for (FilterEntry localFilterEntry : localObject)
      {
        if (localFilterEntry.receiver.onReceive(paramContext, paramIntent))
        {
          bool = true;
          if (!this.allowMultiple)
            return bool;
        }
      }
    }
    return bool;
  }

  /**
   * Returns null rather than an empty list when nothing matches.
   */
  private List<FilterEntry> matchReceivers(Context paramContext, Intent paramIntent)
  {
    ArrayList<FilterEntry> localArrayList = null;
    synchronized (this.filtersByReceiver)
    {
      String str = paramIntent.getAction();
      String type = paramIntent.resolveTypeIfNeeded(paramContext.getContentResolver());
      Uri data = paramIntent.getData();
      String scheme = paramIntent.getScheme();
      Set<String> categories = paramIntent.getCategories();
      // 0x8 is Intent.FLAG_DEBUG_LOG_RESOLUTION
      boolean bool = (paramIntent.getFlags() & 0x8) != 0;
      if (bool)
        LogUtils.i("IntentDispatcher", "Resolving type " + type + " scheme " + scheme + " of intent " + paramIntent);
      ArrayList<FilterEntry> localArrayList2 = this.receiversByAction.get(paramIntent.getAction());
      if (localArrayList2 != null)
      {
        for (FilterEntry localFilterEntry : localArrayList2)
        {
          // A non-negative result is the match quality. A negative result tells which part failed.
          int k = localFilterEntry.filter.match(str, type, scheme, data, categories, "IntentDispatcher");
          if (k >= 0)
          {
            if (bool)
              LogUtils.i("IntentDispatcher", "  Filter matched!  match=0x" + Integer.toHexString(k));
            if (localArrayList == null)
              localArrayList = new ArrayList<FilterEntry>();
            localArrayList.add(localFilterEntry);
          }
          else if (bool)
          {
            String localObject2;
            // These are IntentFilter's NO_MATCH_CATEGORY, _ACTION, _DATA and _TYPE codes.
            switch (k)
            {
            case -4:
              localObject2 = "category";
              break;
            case -3:
              localObject2 = "action";
              break;
            case -2:
              localObject2 = "data";
              break;
            case -1:
              localObject2 = "type";
              break;
            default:
              localObject2 = "unknown reason";
              break;
            }
            LogUtils.i("IntentDispatcher", "  Filter did not match: " + localObject2);
          }
        }
        if (localArrayList != null)
        {
          if (bool)
            Log.v("IntentDispatcher", "Action list: " + localArrayList);
          // This only logs. Dispatch still tries the entries in order until one returns true.
          if ((!this.allowMultiple) && (localArrayList.size() > 1))
            LogUtils.w("IntentDispatcher", "Multi dispatch is not allowed while multi action list found " + localArrayList);
        }
      }
      return localArrayList;
    }
  }
}
