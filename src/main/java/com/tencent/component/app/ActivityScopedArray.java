/*
 * Holds int-keyed entries for one owning activity at a time; setActivity empties the array
 * whenever the owner changes, including to null.
 */
package com.tencent.component.app;

import android.util.SparseArray;

final class ActivityScopedArray<H, T> extends SparseArray<T>
{
  private H activity;

  // switching to another activity drops all entries
  public void setActivity(H activity)
  {
    if (this.activity != activity)
    {
      this.activity = activity;
      clear();
    }
  }

  public H getActivity() {
    return this.activity;
  }
}
