/*
 * Reads the installed package's version once at class load and splits the version name into a base
 * and a build part, which ChannelInfo reads through the package-private fields. Any failure
 * getting the package info is swallowed, leaving code 0 and every name part null.
 */
package com.tencent.mv.common;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppVersion
{
  private static final int versionCode;
  private static final String versionName;
  static String versionBase;
  static String versionBuild;
  
  static
  {
    PackageInfo packageInfo = null;
    try
    {
      Context context = AppContext.getApplication();
      packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
    catch (Throwable e) {}
    versionCode = packageInfo != null ? packageInfo.versionCode : 0;
    versionName = packageInfo != null ? packageInfo.versionName : null;
    if (versionName != null)
    {
      // Split "x.y.z.build" at the last dot
      int dotIndex = versionName.lastIndexOf('.');
      versionBase = dotIndex >= 0 ? versionName.substring(0, dotIndex) : versionName;
      versionBuild = dotIndex >= 0 ? versionName.substring(dotIndex + 1, versionName.length()) : null;
    }
    else
    {
      versionBuild = null;
      versionBase = null;
    }
  }
  
  public static int getVersionCode()
  {
    return versionCode;
  }
  
  public static String getVersionName()
  {
    return versionName;
  }
  
  public static String getVersionBase()
  {
    return versionBase;
  }
}
