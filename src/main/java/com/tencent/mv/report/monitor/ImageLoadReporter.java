/*
 * Watches finished image loads, logs each failure and samples reports on them. onRequestFinished
 * drops null and cancelled results and logs failures through logFailure. It then keeps only
 * successes and decode failures and lets one in ten of those through shouldReport. Each one that
 * passes becomes a ReportFieldIndex carrying a command id, a result code derived from the
 * exception class name, and a text detail. buildDetail reuses one StringBuilder per thread, held
 * by StringBuilderLocal.
 */
package com.tencent.mv.report.monitor;

import android.util.Log;

import com.tencent.component.cache.image.ImageDecodeException;
import com.tencent.component.imageloader.ImageLoadListener;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.UrlUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.report.payload.ReportFieldIndex;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoadReporter
  implements ImageLoadListener
{
  /**
   * Cached on first use by getDecodeKey.
   */
  private static String decodeKey;
  private static ThreadLocal<StringBuilder> builderHolder = new StringBuilderLocal();
  private final AtomicInteger errorCounter = new AtomicInteger(0);

  public ImageLoadReporter()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  private static String buildDetail(ImageLoadResult result)
  {
    StringBuilder builder = builderHolder.get();
    builder.append("url:");
    builder.append(result.getUrl());
    builder.append(',');
    builder.append("cacheKey:");
    builder.append(result.getKey());
    builder.append(',');
    builder.append("exceptionName:");
    builder.append(getExceptionName(result.getError()));
    builder.append(',');
    builder.append("exceptionDetail:");
    builder.append(getStackTrace(result.getError()));
    if (result.getErrorCode() != 0)
      builder.append(",FailReason:" + result.getErrorCode());
    String detail = builder.toString();
    // The builder is shared per thread, so it is cleared after each use; otherwise the next report
    // on this thread would carry the old text.
    builder.delete(0, builder.length());
    return detail;
  }

  /**
   * Success maps to 0 and a failure with no Throwable to -1. Any other failure maps to the hash of
   * the exception's simple name, prefixed "Local" when the URL is not a network URL and the error
   * is an ImageDecodeException. For example, a decode error on a file path gives
   * "LocalImageDecodeException".hashCode(), which differs from the code for the same error on a
   * remote URL.
   */
  private static int getErrorCode(ImageLoadResult result)
  {
    if (result.isSuccess())
      return 0;
    Throwable throwable = result.getError();
    String exceptionName;
    if (!UrlUtils.isUrl(result.getUrl()) && (throwable != null) && (throwable instanceof ImageDecodeException))
      exceptionName = "Local" + getExceptionName(throwable);
    else
      exceptionName = getExceptionName(throwable);
    if (exceptionName == null)
      return -1;
    return exceptionName.hashCode();
  }

  private static String getDecodeKey()
  {
    if (decodeKey == null)
      decodeKey = TinNetworkRequest.getServicePrefix() + "imageDecode";
    return decodeKey;
  }

  private static String getExceptionName(Throwable throwable)
  {
    if (throwable == null)
      return null;
    return throwable.getClass().getSimpleName();
  }

  private static String getStackTrace(Throwable throwable)
  {
    if (throwable == null)
      return null;
    return Log.getStackTraceString(throwable);
  }

  private static void logFailure(ImageLoadResult result)
  {
    if (!result.isSuccess())
      LegacyLogUtils.error("ImageLoadReporter", "fail to load image: " + result.getUrl() + ", cacheKey=" + result.getKey() + ", reason=" + result.getErrorCode(), result.getError());
  }

  // Lets one in every ten calls through
  private boolean shouldReport()
  {
    // The counter is shared across threads: calls 1 to 9 return false, and the 10th resets it to 0
    // and returns true.
    if (this.errorCounter.incrementAndGet() >= 10)
    {
      this.errorCounter.set(0);
      return true;
    }
    return false;
  }

  @Override
  public void onRequestFinished(ImageLoadResult result)
  {
    if ((result == null) || (result.isCancelled()))
      return;
    logFailure(result);
    // Failures other than decode failures stop after logging; successes and decode failures go on
    // to sampling.
    if ((!result.isSuccess()) && (!result.isDecodeFailed()))
      return;
    if (!shouldReport())
      return;
    ReportFieldIndex report = new ReportFieldIndex();
    report.params.putString("comm_id", getDecodeKey());
    report.params.putInt("result_code", getErrorCode(result));
    report.params.putString("detail", buildDetail(result));
    report.params.putInt("time_cost", 0);
    // No callback is passed, so nothing here learns the outcome of the report.
    AppContext.getReportManager().report(report, null);
  }
}
