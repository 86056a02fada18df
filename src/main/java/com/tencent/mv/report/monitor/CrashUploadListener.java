/*
 * Logs the start and end of crash uploads reported through the feedback library's upload hooks,
 * and ignores every request type except 206. The end message lists bytes sent, bytes received, the
 * success flag and the extra message, each under a Chinese label.
 */
package com.tencent.mv.report.monitor;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CrashUploadListener
  implements com.tencent.feedback.upload.UploadHandleListener
{
  final CrashReporter crashReporter;

  CrashUploadListener(CrashReporter crashReporter)
  {
    this.crashReporter = crashReporter;
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  @Override
  public void onUploadStart(int requestType)
  {
    if (requestType == 206)
      LegacyLogUtils.info("CrashReporter", "Upload crash start: " + requestType);
  }

  @Override
  public void onUploadEnd(int requestType, int resultType, long uploadBytes, long downloadBytes, boolean success, String extraMessage)
  {
    if (requestType == 206)
      LegacyLogUtils.info("CrashReporter", "Upload crash end: \n上行流量：" + uploadBytes + "\n下行流量：" + downloadBytes + "\n成功与否：" + success + "\n额外信息：" + extraMessage);
  }
}
