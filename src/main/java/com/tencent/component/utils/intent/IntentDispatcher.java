/*
 * Routes Intents to receivers inside the process, matching them with IntentFilter's rules.
 * addFilter indexes each filter by receiver and by every action it lists. dispatch looks up the
 * entries for the intent's action, keeps those whose filter fully matches, then calls their
 * receivers in registration order.
 */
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

public class IntentDispatcher
{
  /**
   * When false, dispatch stops at the first receiver whose onReceive returns true. When true,
   * every matching receiver is called.
   */
  private final boolean allowMultiple;
  /**
   * Every filter registered per receiver. This map is also the lock that guards both maps.
   */
  private final HashMap<IntentReceiver, ArrayList<IntentFilter>> filtersByReceiver = new HashMap<IntentReceiver, ArrayList<IntentFilter>>();
  /**
   * Entries keyed by action. A filter that lists no actions gets no entry here, so it is never
   * dispatched to.
   */
  private final HashMap<String, ArrayList<FilterEntry>> receiversByAction = new HashMap<String, ArrayList<FilterEntry>>();

  public IntentDispatcher()
  {
    this(false);
  }

  public IntentDispatcher(boolean allowMultiple)
  {
    this.allowMultiple = allowMultiple;
  }

  public void addFilter(IntentFilter filter, IntentReceiver receiver)
  {
    synchronized (this.filtersByReceiver)
    {
      // One entry is shared by all of the filter's actions. Registering the same pair twice adds a
      // second entry, so that receiver can be called twice for one intent.
      FilterEntry entry = new FilterEntry(filter, receiver);
      ArrayList<IntentFilter> filters = this.filtersByReceiver.get(receiver);
      if (filters == null)
      {
        filters = new ArrayList<IntentFilter>(1);
        this.filtersByReceiver.put(receiver, filters);
      }
      filters.add(filter);
      for (int i = 0; i < filter.countActions(); i++)
      {
        String action = filter.getAction(i);
        ArrayList<FilterEntry> entries = this.receiversByAction.get(action);
        if (entries == null)
        {
          entries = new ArrayList<FilterEntry>(1);
          this.receiversByAction.put(action, entries);
        }
        entries.add(entry);
      }
    }
  }

  public boolean dispatch(Context context, Intent intent)
  {
    // Matching runs under the lock, but receivers are called after it is released, so other
    // threads can still register during delivery.
    List<FilterEntry> entries = matchReceivers(context, intent);
    boolean handled = false;
    if (entries != null)
    {
      handled = false;
      for (FilterEntry entry : entries)
      {
        // Example: with A returning false and B true, B ends the loop when allowMultiple is false.
        // When it is true, later entries still run and the result stays true.
        if (entry.receiver.onReceive(context, intent))
        {
          handled = true;
          if (!this.allowMultiple)
            return handled;
        }
      }
    }
    return handled;
  }

  private List<FilterEntry> matchReceivers(Context context, Intent intent)
  {
    ArrayList<FilterEntry> matched = null;
    synchronized (this.filtersByReceiver)
    {
      String action = intent.getAction();
      // When no type is set explicitly, this resolves the MIME type through the content resolver,
      // so content URIs can match type filters.
      String type = intent.resolveTypeIfNeeded(context.getContentResolver());
      Uri data = intent.getData();
      String scheme = intent.getScheme();
      Set<String> categories = intent.getCategories();
      boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
      if (debug)
        LogUtils.i("IntentDispatcher", "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
      ArrayList<FilterEntry> entries = this.receiversByAction.get(intent.getAction());
      if (entries != null)
      {
        for (FilterEntry entry : entries)
        {
          int match = entry.filter.match(action, type, scheme, data, categories, "IntentDispatcher");
          // match returns a non-negative category on success and a negative NO_MATCH code on
          // failure.
          if (match >= 0)
          {
            if (debug)
              LogUtils.i("IntentDispatcher", "  Filter matched!  match=0x" + Integer.toHexString(match));
            if (matched == null)
              matched = new ArrayList<FilterEntry>();
            matched.add(entry);
          }
          else if (debug)
          {
            String reason;
            switch (match)
            {
            case IntentFilter.NO_MATCH_CATEGORY:
              reason = "category";
              break;
            case IntentFilter.NO_MATCH_ACTION:
              reason = "action";
              break;
            case IntentFilter.NO_MATCH_DATA:
              reason = "data";
              break;
            case IntentFilter.NO_MATCH_TYPE:
              reason = "type";
              break;
            default:
              reason = "unknown reason";
              break;
            }
            LogUtils.i("IntentDispatcher", "  Filter did not match: " + reason);
          }
        }
        if (matched != null)
        {
          if (debug)
            Log.v("IntentDispatcher", "Action list: " + matched);
          // With single dispatch, several matches only produce a warning; dispatch still tries
          // them in order until one handles the intent.
          if ((!this.allowMultiple) && (matched.size() > 1))
            LogUtils.w("IntentDispatcher", "Multi dispatch is not allowed while multi action list found " + matched);
        }
      }
      // Null rather than an empty list means nothing matched, and dispatch then returns false.
      return matched;
    }
  }
}
