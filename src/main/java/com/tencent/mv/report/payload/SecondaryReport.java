/*
 * A ReportItem subclass that adds nothing beyond the base class and its params.
 */
package com.tencent.mv.report.payload;

import com.tencent.component.utils.report.ReportItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SecondaryReport extends ReportItem
{
  public SecondaryReport()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }
}
