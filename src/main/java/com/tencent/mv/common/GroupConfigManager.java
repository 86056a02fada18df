/*
 * Reads configuration by group through a root ConfigManager whose per-group children are created
 * on first use, and parses numbers from the stored strings. It also observes the event center:
 * once registerObserver has run, an event with code 1 sent by the ConfigStore singleton under the
 * BaseActivityNames.activityClassName source makes it call every added ConfigListener. AppContext
 * registers the manager it builds.
 */
package com.tencent.mv.common;

import android.util.Log;

import com.tencent.component.utils.config.ConfigManager;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;

import java.util.ArrayList;

public class GroupConfigManager
  implements Observer
{
  /**
   * Root whose children each hold one group; getGroup fills it.
   */
  private final ConfigManager configManager = new ConfigManager();
  private final ArrayList<ConfigListener> listeners = new ArrayList();
  
  private void notifyListeners()
  {
    Object[] snapshot = takeListenersSnapshot();
    if (snapshot != null)
    {
      int count = snapshot.length;
      int i = 0;
      while (i < count)
      {
        ((ConfigListener)snapshot[i]).onConfigChanged(this);
        i += 1;
      }
    }
  }
  
  public void addListener(ConfigListener listener)
  {
    synchronized (this.listeners)
    {
      this.listeners.add(listener);
      return;
    }
  }
  
  public int getInt(String group, String key, int defaultValue)
  {
    // A value that parseInt rejects silently leaves the default: abc returns defaultValue while 42
    // returns 42. Only a ClassCastException is logged.
    String value = getString(group, key, null);
    if (value != null) {
      try
      {
        defaultValue = Integer.parseInt(value);
      }
      catch (ClassCastException e)
      {
        logTypeMismatch(group, value, "Integer", Integer.valueOf(defaultValue), e);
      }
      catch (NumberFormatException e) {}
    }
    return defaultValue;
  }
  
  public float getFloat(String group, String key, float defaultValue)
  {
    String value = getString(group, key, null);
    if (value != null) {
      try
      {
        defaultValue = Float.parseFloat(value);
      }
      catch (ClassCastException e)
      {
        logTypeMismatch(group, value, "Float", Float.valueOf(defaultValue), e);
      }
      catch (NumberFormatException e) {}
    }
    return defaultValue;
  }
  
  public String getString(String group, String key)
  {
    return getGroup(group).getString(key);
  }
  
  public String getString(String group, String key, String defaultValue)
  {
    return getGroup(group).getString(key, defaultValue);
  }
  
  /**
   * Looks up without the lock first. When the group is missing, it checks again under the lock, so
   * two threads racing on a new group share one child instead of each putting its own.
   */
  private ConfigManager getGroup(String group)
  {
    ConfigManager groupManager = this.configManager.getChild(group);
    if (groupManager == null) {
      synchronized (this)
      {
        groupManager = this.configManager.getChild(group);
        if (groupManager == null)
        {
          groupManager = new ConfigManager();
          this.configManager.putChild(group, groupManager);
        }
      }
    }
    return groupManager;
  }
  
  @Override
  public void onEventAsync(Event event) {}
  
  @Override
  public void onEventBackgroundThread(Event event) {}
  
  @Override
  public void onEventMainThread(Event event) {}
  
  @Override
  public void onEventPostThread(Event event)
  {
    // Events from any other source name or sender are ignored, and only code 1 triggers listeners.
    if (BaseActivityNames.activityClassName.equals(event.source.getName())
        && event.source.getSender() == ConfigStore.getInstance())
    {
      switch (event.what)
      {
      case 1:
        notifyListeners();
        break;
      default:
        break;
      }
    }
  }
  
  public void registerObserver()
  {
    EventCenter.instance.addObserver(this, new EventSource(BaseActivityNames.activityClassName), new int[] { 1 });
  }
  
  /**
   * Copies the listeners under the lock and returns null when there are none. Callbacks in
   * notifyListeners therefore run outside the lock, and a listener added during a callback is not
   * called in that round.
   */
  private Object[] takeListenersSnapshot()
  {
    Object[] snapshot = null;
    synchronized (this.listeners)
    {
      if (this.listeners.size() > 0) {
        snapshot = this.listeners.toArray();
      }
      return snapshot;
    }
  }
  
  private void logTypeMismatch(String key, Object value, String expectedType, Object defaultValue, ClassCastException exception)
  {
    Log.w("GroupConfigManager", "Key " + key + 
      " expected " + expectedType + " but value was a " + value.getClass().getName() + ".  " + 
      "The default value " + defaultValue + " was returned.");
    Log.w("GroupConfigManager", "Attempt to cast generated internal exception:", exception);
  }
}
