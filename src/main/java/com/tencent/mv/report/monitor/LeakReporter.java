/*
 * Turns a batch of leak-dump files into an uploaded report. handle acts only when the sample check
 * passes, the device is on Wi-Fi and the batch is non-empty. It takes the newest .hprof and the
 * newest .txt file, zips the pair into the file cache and posts a DefaultReport. The report's
 * title joins the version, user id and "LEAK", its content describes the device, and the zip path
 * is the attachment. LeakUploadCallback deletes the zip once the report manager calls back.
 * Package info is looked up once and then cached.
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
import com.tencent.component.utils.DeviceInfoUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ZipUtils;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.report.payload.DefaultReport;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FileFilter;
import java.util.Random;
import java.util.UUID;

public class LeakReporter
  implements FileBatchHandler
{
  private static final FileFilter hprofFilter = new HprofFileFilter();
  private static final FileFilter txtFilter = new TxtFileFilter();
  private final Context context;
  /**
   * Filled on demand by loadPackageInfo; volatile, so the check outside the lock sees a fully
   * assigned value.
   */
  private volatile PackageInfo packageInfo;
  private final Random random = new Random();

  public LeakReporter(Context context)
  {
    this.context = context.getApplicationContext();
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  private String buildContent()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("PHONE_MODEL:").append(Build.MODEL).append('\n');
    builder.append("ANDROID_SDK:").append(Build.VERSION.SDK_INT).append('\n');
    builder.append(DeviceInfoUtils.getDeviceInfo(this.context)).append('\n');
    return builder.toString();
  }

  private String buildTitle()
  {
    String versionName = null;
    PackageInfo info = loadPackageInfo();
    if (info != null)
      versionName = info.versionName;
    String uin = AppContext.getLoginHelper().getUin();
    // StringBuilder appends null as "null", so a missing package info gives a title such as
    // "null-12345-LEAK".
    return new StringBuilder().append(versionName).append("-").append(uin).append("-LEAK").toString();
  }

  /**
   * Returns the accepted file with the greatest lastModified; on a tie the earlier one in the
   * array wins because the comparison is strict. A null array, null entries or no match give null,
   * and a null filter accepts every file.
   */
  private static File findLatestFile(File[] files, FileFilter filter)
  {
    File latestFile = null;
    if (files != null)
    {
      int count = files.length;
      for (int j = 0; j < count; j++)
      {
        File candidate = files[j];
        if ((candidate != null) && ((filter == null) || (filter.accept(candidate))) && ((latestFile == null) || (latestFile.lastModified() < candidate.lastModified())))
          latestFile = candidate;
      }
    }
    return latestFile;
  }

  private static float getSampleRate()
  {
    // Read from config under ReportConfig / ReportLeakSampleRate, with 0.1 passed as the fallback
    // value.
    return AppContext.getConfigManager().getFloat("ReportConfig", "ReportLeakSampleRate", 0.1F);
  }

  private static boolean isValidFile(File file)
  {
    // A zip counts only if it exists and has at least one byte.
    return (file != null) && (file.exists()) && (file.length() > 0L);
  }

  private PackageInfo loadPackageInfo()
  {
    // Double-checked locking: once loaded, the lock is skipped; if the package is not found the
    // field stays null and the next call tries again.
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
    // Debuggable builds always pass. Otherwise nextFloat lies in [0, 1), so a rate of 0.1 passes
    // about one call in ten, 0 never passes and 1 or more always passes.
    return (DebugUtils.checkDebuggable(this.context)) || (this.random.nextFloat() < getSampleRate());
  }

  private File zipFiles(File... files)
  {
    FileCacheService cacheService = CacheManager.getFileCacheService(this.context);
    // A random UUID name keeps successive zips from overwriting one another.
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
      // The fallback path is chosen by whether the first path was a data path; a null path here
      // also leaves zipFile null.
      String fallbackPath = cacheService.getFallbackPath(fileName, StorageUtils.isDataPath(path));
      if (fallbackPath != null)
        zipFile = new File(fallbackPath);
      else
        zipFile = null;
      ZipUtils.zip(files, zipFile);
    }
    // Null when neither attempt produced a non-empty zip.
    return isValidFile(zipFile) ? zipFile : null;
  }

  @Override
  public boolean handle(File[] files)
  {
    boolean handled = false;
    // Sampling is checked first, so a random draw is made on every call, even off Wi-Fi or with an
    // empty batch.
    if (shouldSample() && NetworkUtils.isWifi(this.context) && (files != null) && (files.length != 0))
    {
      File hprofFile = findLatestFile(files, hprofFilter);
      File txtFile = findLatestFile(files, txtFilter);
      // Both kinds are required; a batch missing either one is not reported and handle returns
      // false.
      if ((hprofFile != null) && (txtFile != null))
      {
        File zipFile = zipFiles(new File[] { hprofFile, txtFile });
        if (zipFile != null)
          handled = sendReport(buildTitle(), buildContent(), new String[] { zipFile.getAbsolutePath() }, new LeakUploadCallback(this, zipFile));
      }
    }
    return handled;
  }
}
