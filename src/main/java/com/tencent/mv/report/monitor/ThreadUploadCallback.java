/*
 * Removes the temporary zip that ThreadReporter attached to its report once the report manager
 * calls onResult; the owner reference is stored alongside but not read here.
 */
package com.tencent.mv.report.monitor;

import android.os.Bundle;

import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;

class ThreadUploadCallback
  implements ReportCallback
{
  final ThreadReporter owner;
  final File file;

  ThreadUploadCallback(ThreadReporter owner, File file)
  {
    this.owner = owner;
    this.file = file;
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  // The zip is deleted whatever the result
  @Override
  public void onResult(int resultCode, Bundle result)
  {
    FileUtils.delete(this.file);
  }
}
