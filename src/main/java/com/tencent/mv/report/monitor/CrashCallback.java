/*
 * Receives crash events from the feedback library's crash handler on behalf of a CrashReporter.
 * Native and Java crashes are both logged and passed to SafeModeManager with the current time. A
 * Java crash that comes no more than 6000 ms after the reporter's startTime also blanks the stored
 * patch MD5 for the running version. The text attached to each crash comes from the reporter's
 * buildVersionInfo, and getExtraData supplies no bytes.
 */
package com.tencent.mv.report.monitor;

import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppVersion;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.safemode.SafeModeConst;
import com.tencent.safemode.SafeModeManager;

class CrashCallback
  implements com.tencent.feedback.eup.CrashHandleListener
{
  /**
   * Shared owner: supplies startTime for the early-crash check and the version text returned by
   * getExtraText.
   */
  final CrashReporter reporter;

  CrashCallback(CrashReporter reporter)
  {
    this.reporter = reporter;
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  @Override
  public byte[] getExtraData()
  {
    return null;
  }

  @Override
  public void onNativeCrash(int nativeCode, int nativeSubCode, String nativeInfo)
  {
    LegacyLogUtils.info("CrashReporter", "onNativeCrash, arg0: " + nativeCode + ", arg1: " + nativeSubCode + ", arg2: " + nativeInfo);
    SafeModeManager.getInstance().onCrash(System.currentTimeMillis(), SafeModeConst.CrashType.NATIVE_CRASH);
  }

  @Override
  public void onCrashHappen(Thread thread, Throwable throwable)
  {
    LegacyLogUtils.info("CrashReporter", "onCrashHappen, thread: " + thread.getName() + ", crash: " + throwable);
    QZoneLog.error("CrashReporter", throwable.getMessage() + "\n" + Log.getStackTraceString(throwable));
    QZoneLog.probeVerbose();
    SafeModeManager.getInstance().onCrash(System.currentTimeMillis(), SafeModeConst.CrashType.JAVA_CRASH);
    long now = System.currentTimeMillis();
    long startTime = this.reporter.startTime;
    long threshold = 6000L;
    // Example: with startTime 1000 and now 6500 the gap is 5500, not above 6000, so the patch
    // entry is cleared; at now 7001 the gap is 6001 and the method returns here.
    if (now - startTime > threshold)
      return;
    // A crash soon after start clears the stored hotfix patch md5
    QZoneLog.error("CrashReporter", "crash happen within 6secs, del patch md5");
    String packageName = AppContext.getApplication().getPackageName();
    // The preferences file is named after the package plus a suffix and opened with mode 0
    // (MODE_PRIVATE); the key includes the version name, so only the running version's entry is
    // touched.
    SharedPreferences preferences = AppContext.getApplication().getSharedPreferences(packageName + "_hotfix_md5", 0);
    // The entry is overwritten with an empty string rather than removed, and commit() writes
    // synchronously, so the value is stored before crash handling goes on.
    preferences.edit().putString(AppVersion.getVersionName() + "_patchMD5", "").commit();
  }

  @Override
  public boolean onCrashFinished(Thread thread, Throwable throwable)
  {
    LegacyLogUtils.info("CrashReporter", "onCrashFinished, thread: " + thread.getName() + ", crash: " + throwable);
    return true;
  }

  @Override
  public String getExtraText()
  {
    return this.reporter.buildVersionInfo();
  }
}
