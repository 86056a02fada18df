/*
 * Packages a batch of files into one zip and sends it as a report. handle needs a passing sample
 * check, Wi-Fi and a non-empty batch. It then zips every file in the batch, not one per type, and
 * posts a DefaultReport titled with the version, user id and "THREAD", with the phone model and
 * SDK level as content. ThreadUploadCallback deletes the zip when the report manager calls back,
 * and package info is looked up once and then cached.
 */
package com.tencent.mv.report.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.debug.DebugUtils;
import com.tencent.component.debug.FileBatchHandler;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ZipUtils;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.report.payload.DefaultReport;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.util.Random;
import java.util.UUID;

public class ThreadReporter
  implements FileBatchHandler
{
  private final Context context;
  /**
   * Filled lazily by loadPackageInfo; volatile so the unlocked read sees a fully assigned value.
   */
  private volatile PackageInfo packageInfo;
  private final Random random = new Random();

  public ThreadReporter(Context context)
  {
    this.context = context.getApplicationContext();
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  private String buildContent()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("PHONE_MODEL:").append(Build.MODEL).append('\n');
    builder.append("ANDROID_SDK:").append(Build.VERSION.SDK_INT).append('\n');
    return builder.toString();
  }

  private String buildTitle()
  {
    String versionName = null;
    PackageInfo info = loadPackageInfo();
    if (info != null)
      versionName = info.versionName;
    String uin = AppContext.getLoginHelper().getUin();
    // A null version name is appended as "null", e.g. "null-12345-THREAD".
    StringBuilder builder = new StringBuilder().append(versionName).append("-").append(uin).append("-THREAD");
    return builder.toString();
  }

  private static float getSampleRate()
  {
    // Uses its own config key, ReportThreadSampleRate, with 0.1 passed as the fallback.
    return AppContext.getConfigManager().getFloat("ReportConfig", "ReportThreadSampleRate", 0.1F);
  }

  private static boolean isValidFile(File file)
  {
    return (file != null) && (file.exists()) && (file.length() > 0L);
  }

  private PackageInfo loadPackageInfo()
  {
    // Same double-checked load as in LeakReporter: a missing package leaves the field null, so the
    // lookup repeats on the next call.
    if (this.packageInfo == null)
    {
      synchronized (this)
      {
        if (this.packageInfo == null)
        {
          try
          {
            this.packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
          }
          catch (PackageManager.NameNotFoundException e)
          {
          }
        }
      }
    }
    return this.packageInfo;
  }

  private boolean sendReport(String title, String content, String[] attachments, ReportCallback callback)
  {
    DefaultReport report = new DefaultReport();
    report.params.putString("title", title);
    report.params.putString("content", content);
    report.params.putStringArray("attach", attachments);
    AppContext.getReportManager().report(report, callback);
    return true;
  }

  private boolean shouldSample()
  {
    // Debuggable builds always report; otherwise a draw in [0, 1) below the rate passes, so 0.1
    // lets through roughly one batch in ten.
    return (DebugUtils.checkDebuggable(this.context)) || (this.random.nextFloat() < getSampleRate());
  }

  private File zipFiles(File... files)
  {
    FileCacheService cacheService = CacheManager.getFileCacheService(this.context);
    // A unique name per call, so zips still waiting for upload are not overwritten.
    String fileName = UUID.randomUUID().toString() + ".zip";
    String path = cacheService.getPath(fileName);
    File zipFile;
    if (path != null)
      zipFile = new File(path);
    else
      zipFile = null;
    ZipUtils.zip(files, zipFile);
    // One more try at a second cache path when the first zip is missing or empty
    if (!isValidFile(zipFile))
    {
      // Second attempt on a path picked by whether the first was a data path; if none is given,
      // zipFile is null and the method returns null.
      String fallbackPath = cacheService.getFallbackPath(fileName, StorageUtils.isDataPath(path));
      if (fallbackPath != null)
        zipFile = new File(fallbackPath);
      else
        zipFile = null;
      ZipUtils.zip(files, zipFile);
    }
    return isValidFile(zipFile) ? zipFile : null;
  }

  @Override
  public boolean handle(File[] files)
  {
    boolean handled = false;
    // The random draw comes first and happens even when Wi-Fi is off or the batch is empty.
    if (shouldSample() && NetworkUtils.isWifi(this.context) && (files != null) && (files.length != 0))
    {
      File zipFile = zipFiles(files);
      if (zipFile != null)
        handled = sendReport(buildTitle(), buildContent(), new String[] { zipFile.getAbsolutePath() }, new ThreadUploadCallback(this, zipFile));
    }
    return handled;
  }
}
