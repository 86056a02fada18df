/*
 * Accepts a file only when it is non-null and its name ends with ".hprof"; LeakReporter uses it to
 * pick the heap dump out of a batch. The match is case-sensitive.
 */
package com.tencent.mv.report.monitor;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FileFilter;

final class HprofFileFilter
  implements FileFilter
{
  HprofFileFilter()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  @Override
  public boolean accept(File file)
  {
    String name;
    if (file != null)
      name = file.getName();
    else
      name = null;
    return (name != null) && (name.endsWith(".hprof"));
  }
}
