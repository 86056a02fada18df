/*
 * Holds the crash reporter that getInstance hands out through a LazyValue factory built from a
 * Context. install sets up the feedback library's CrashReport. It builds a CrashCallback and a
 * CrashUploadListener, which both point back at this instance, and a CrashStrategy that depends on
 * the network type. It then turns on native crash capture into a private "tomb" directory.
 * startTime is taken when the instance is built, and CrashCallback reads it to spot early crashes.
 * Repeated install calls skip initialisation; they throw in debug builds and log a warning
 * otherwise.
 */
package com.tencent.mv.report.monitor;

import android.content.Context;

import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.AppVersion;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashReporter
{
  private static final LazyValue<CrashReporter, Context> factory = new CrashReporterFactory();
  private final Context context;
  /**
   * getAndSet checks and sets the flag in one atomic step, so two threads calling install at once
   * cannot both initialise the library.
   */
  private final AtomicBoolean installed = new AtomicBoolean(false);
  /**
   * Set at construction, not at install; CrashCallback compares the crash time with it.
   */
  long startTime = System.currentTimeMillis();

  CrashReporter(Context context)
  {
    this.context = context.getApplicationContext();
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  /**
   * Builds two CRLF-terminated lines, e.g. "versionName:1.2\r\nversionCode:12\r\n"; any Throwable
   * while reading the version yields null instead.
   */
  final String buildVersionInfo()
  {
    try
    {
      StringBuilder builder = new StringBuilder();
      builder.append("versionName:").append(AppVersion.getVersionName()).append("\r\n");
      builder.append("versionCode:").append(AppVersion.getVersionCode()).append("\r\n");
      String versionInfo = builder.toString();
      return versionInfo;
    }
    catch (Throwable throwable)
    {
    }
    return null;
  }

  private com.tencent.feedback.eup.CrashStrategy buildStrategy(Context context)
  {
    com.tencent.feedback.eup.CrashStrategy strategy = new com.tencent.feedback.eup.CrashStrategy();
    strategy.a(true);
    strategy.d(true);
    strategy.f(3000);
    strategy.a(10);
    strategy.c(1);
    strategy.b(10);
    // Only the value passed to e depends on the network: 1000 on Wi-Fi, 200 otherwise; every other
    // setting is fixed.
    if (NetworkUtils.isWifi(context))
      strategy.e(1000);
    else
      strategy.e(200);
    return strategy;
  }

  private com.tencent.feedback.eup.CrashHandleListener createCrashCallback()
  {
    return new CrashCallback(this);
  }

  private com.tencent.feedback.upload.UploadHandleListener createUploadListener()
  {
    return new CrashUploadListener(this);
  }

  public static CrashReporter getInstance(Context context)
  {
    return factory.get(context);
  }

  private void initNativeReporter(boolean flag)
  {
    com.tencent.feedback.eup.CrashHandleListener crashCallback = createCrashCallback();
    com.tencent.feedback.upload.UploadHandleListener uploadListener = createUploadListener();
    com.tencent.feedback.eup.CrashStrategy strategy = buildStrategy(this.context);
    // Java crash handling is set up first, then native capture with the same application context.
    com.tencent.feedback.eup.CrashReport.init(this.context, crashCallback, uploadListener, flag, strategy);
    // getDir with mode 0 creates the app-private "tomb" directory if it is missing and returns it;
    // its path is handed to native capture.
    String tombDir = this.context.getDir("tomb", 0).getAbsolutePath();
    com.tencent.feedback.eup.CrashReport.initNativeCrashReport(this.context, tombDir, true);
  }

  public void install(String userData, boolean flag)
  {
    // Later calls skip initialisation but, outside debug builds, still fall through to set the
    // user data.
    if (!this.installed.getAndSet(true))
    {
      initNativeReporter(flag);
    }
    else
    {
      // In debug builds a repeated install throws before the user data is set.
      if (AppDebug.isDebugEnabled())
        throw new IllegalStateException("Crash reporter has already been installed.");
      LegacyLogUtils.warn("CrashReporter", "Crash reporter has already been installed. Is this ok?");
    }
    if (userData != null)
      setUserData(userData);
  }

  public void setUserData(String userData)
  {
    // Null user data is never passed to the library.
    if (userData != null)
      com.tencent.feedback.eup.CrashReport.setUserData(this.context, userData);
  }
}
