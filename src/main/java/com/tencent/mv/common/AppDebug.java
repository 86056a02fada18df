/*
 * Supplies fixed app and platform names, e.g. Android-MV, and decides whether debug behaviour is
 * on from an override, the app's debuggable flag, or a stored debug-mode preference that config
 * must also allow. The flag and preference are read once at class load, which needs
 * AppContext.setApplication to have run.
 */
package com.tencent.mv.common;

import com.tencent.base.os.DeviceInfo;
import com.tencent.component.debug.DebugUtils;

public final class AppDebug
{
  private static boolean debugMode = false;
  private static boolean debugOverride = false;
  private static final boolean isDebugBuild;
  public static int refreshCount = 0;
  
  static
  {
    isDebugBuild = DebugUtils.checkDebuggable(AppContext.getApplication());
    debugMode = AppContext.getPreferencesManager().getDefaultPreferences().getBoolean("debug_debug_mode", false);
  }
  
  public static String getAppName()
  {
    return "MV";
  }
  
  public static String getDeviceName()
  {
    return DeviceInfo.getDeviceName();
  }
  
  public static String getPlatformName()
  {
    return "Android-" + getAppName();
  }
  
  public static boolean isDebugEnabled()
  {
    return (debugOverride) || (isDebuggable()) || (isDebugModeActive());
  }
  
  public static boolean isDebuggable()
  {
    return isDebugBuild;
  }
  
  private static boolean isDebugModeAllowed()
  {
    // A missing AllowDebugMode value defaults to 1, so debug mode is allowed unless config sets it
    // to 0.
    return AppContext.getConfigManager().getInt("AppConfig", "AllowDebugMode", 1) != 0;
  }
  public static boolean isDebugModeActive()
  {
    return (debugMode) && (isDebugModeAllowed());
  }
  
  public static void setDebugOverride(boolean override)
  {
    debugOverride = override;
  }
}
