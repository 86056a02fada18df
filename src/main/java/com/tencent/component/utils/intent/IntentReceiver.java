/*
 * Callback for dispatched intents; returning true marks the intent as handled.
 */
package com.tencent.component.utils.intent;

import android.content.Context;
import android.content.Intent;

public abstract interface IntentReceiver
{
  public abstract boolean onReceive(Context context, Intent intent);
}
