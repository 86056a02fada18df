/*
 * A plain ReportItem with no added behaviour; LeakReporter and ThreadReporter fill its params with
 * a title, content and attachment paths.
 */
package com.tencent.mv.report.payload;

import com.tencent.component.utils.report.ReportItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DefaultReport extends ReportItem
{
  public DefaultReport()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }
}
