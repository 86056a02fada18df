/*
 * Callback that receives the GroupConfigManager whose configuration just changed.
 */
package com.tencent.mv.common;

public abstract interface ConfigListener
{
  public abstract void onConfigChanged(GroupConfigManager manager);
}
