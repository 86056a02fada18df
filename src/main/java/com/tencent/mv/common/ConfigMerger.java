/*
 * Runnable that folds a map of group names to key-value maps into ConfigStore's group maps and
 * then notifies the store's observers with code 1.
 */
package com.tencent.mv.common;

import com.tencent.mv.common.util.log.QZoneLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ConfigMerger
  implements Runnable
{
  final ConfigStore store;
  final Map updates;
  
  ConfigMerger(ConfigStore store, Map updates)
  {
    this.store = store;
    this.updates = updates;
  }
  
  @Override
  public void run()
  {
    try
    {
      for (Object item : this.updates.entrySet())
      {
        Map.Entry entry = (Map.Entry)item;
        Map value = (Map)entry.getValue();
        // Null group maps are skipped; keys already in a group are overwritten and the others
        // stay.
        if (value == null) {
          continue;
        }
        ConcurrentHashMap<String, Object> groupConfigs = this.store.configs.get(entry.getKey());
        if (groupConfigs == null) {
          groupConfigs = new ConcurrentHashMap<String, Object>();
        }
        groupConfigs.putAll(value);
        // Putting the map back is what adds a newly created group to the store.
        this.store.configs.put((String)entry.getKey(), groupConfigs);
      }
      this.store.notify(1);
    }
    catch (Exception e)
    {
      // A failure ends the merge and is only logged, so groups merged before it stay and no notify
      // is sent.
      QZoneLog.error("TinConfig", e.getMessage(), e);
    }
  }
}
