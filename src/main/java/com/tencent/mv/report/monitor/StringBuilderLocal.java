/*
 * Gives each thread its own StringBuilder, made on that thread's first get through initialValue,
 * so ImageLoadReporter can reuse a builder without locking.
 */
package com.tencent.mv.report.monitor;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class StringBuilderLocal extends ThreadLocal<StringBuilder>
{
  StringBuilderLocal()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  protected StringBuilder createBuilder()
  {
    return new StringBuilder();
  }

  @Override
  protected StringBuilder initialValue()
  {
    return createBuilder();
  }
}
