/*
 * Singleton Observable holding configuration as maps from group name to key to value. Reads return
 * the value's toString, or null or the caller's default when the group, key or value is absent.
 * Writes go through mergeConfigs, which hands the batch to a ConfigMerger delayed by one second,
 * so reads right after a merge still see the old values.
 */
package com.tencent.mv.common;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.event.Observable;
import com.tencent.component.utils.handler.TimedHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigStore
  extends Observable
{
  private static ConfigStore instance = new ConfigStore();
  ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> configs = null;
  
  private ConfigStore()
  {
    this.configs = new ConcurrentHashMap();
  }
  
  public static ConfigStore getInstance()
  {
    return instance;
  }
  
  public String getString(String group, String key)
  {
    // Null group or key returns early instead of reaching ConcurrentHashMap.get, which throws on a
    // null key.
    if (group == null || key == null) {
      return null;
    }
    ConcurrentHashMap<String, Object> groupConfigs = this.configs.get(group);
    if (groupConfigs == null) {
      return null;
    }
    Object value = groupConfigs.get(key);
    if (value == null) {
      return null;
    }
    return value.toString();
  }
  
  @Public
  public String getConfig(String group, String key, String defaultValue)
  {
    String value = getString(group, key);
    if (value == null) {
      return defaultValue;
    }
    return value;
  }
  
  /**
   * Text that Integer.parseInt rejects yields the default: 12 gives 12, while 1.5 or an absent key
   * gives defaultValue.
   */
  public int getInt(String group, String key, int defaultValue)
  {
    String value = getString(group, key);
    if (value != null) {
      try
      {
        defaultValue = Integer.parseInt(value);
      }
      catch (Exception e) {}
    }
    return defaultValue;
  }
  
  public void mergeConfigs(Map<String, Map<String, Object>> updates)
  {
    if (updates == null) {
      return;
    }
    if (this.configs == null) {
      return;
    }
    // The merge runs one second later on a new handler
    new TimedHandler().postDelayed(new ConfigMerger(this, updates), 1000L);
  }
}
