/*
 * Pairs an IntentFilter with the receiver it was registered for. IntentDispatcher stores one per
 * addFilter call, under each of the filter's actions.
 */
package com.tencent.component.utils.intent;

import android.content.IntentFilter;

final class FilterEntry
{
  public final IntentFilter filter;
  public final IntentReceiver receiver;

  public FilterEntry(IntentFilter filter, IntentReceiver receiver)
  {
    this.filter = filter;
    this.receiver = receiver;
  }
}
