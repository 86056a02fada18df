/*
 * Supplies the build step for CrashReporter's lazy instance: create makes a new CrashReporter from
 * the Context it is given, and that constructor keeps only the application context.
 */
package com.tencent.mv.report.monitor;

import android.content.Context;

import com.tencent.component.utils.LazyValue;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class CrashReporterFactory extends LazyValue<CrashReporter, Context>
{
  CrashReporterFactory()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  @Override
  protected CrashReporter create(Context context)
  {
    return new CrashReporter(context);
  }
}
