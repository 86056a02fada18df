/*
 * A ReportItem that also holds a static lookup from report key names to integer positions. For
 * example, comm_id maps to 10, result_code to 11 and detail to 17, which are keys
 * ImageLoadReporter puts in its params. getFieldIndex returns null for a key that is not in the
 * table. The table is filled once when the class loads, and afterwards it is only read.
 */
package com.tencent.mv.report.payload;

import com.tencent.component.utils.report.ReportItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

public class ReportFieldIndex extends ReportItem
{
  private static final HashMap<String, Integer> fieldIndexMap = new HashMap();

  /**
   * The nineteen keys take each index from 0 to 18 exactly once, so no two keys share a position.
   */
  static
  {
    fieldIndexMap.put("appid", Integer.valueOf(2));
    fieldIndexMap.put("version", Integer.valueOf(3));
    fieldIndexMap.put("build", Integer.valueOf(4));
    fieldIndexMap.put("qua", Integer.valueOf(5));
    fieldIndexMap.put("apn", Integer.valueOf(0));
    fieldIndexMap.put("uid", Integer.valueOf(9));
    fieldIndexMap.put("comm_id", Integer.valueOf(10));
    fieldIndexMap.put("result_code", Integer.valueOf(11));
    fieldIndexMap.put("time_cost", Integer.valueOf(12));
    fieldIndexMap.put("detail", Integer.valueOf(17));
    fieldIndexMap.put("timestamp", Integer.valueOf(1));
    fieldIndexMap.put("port", Integer.valueOf(16));
    fieldIndexMap.put("req_size", Integer.valueOf(13));
    fieldIndexMap.put("rsp_size", Integer.valueOf(14));
    fieldIndexMap.put("sequence", Integer.valueOf(18));
    fieldIndexMap.put("svr_ip", Integer.valueOf(15));
    fieldIndexMap.put("dtype", Integer.valueOf(6));
    fieldIndexMap.put("odetails", Integer.valueOf(7));
    fieldIndexMap.put("test", Integer.valueOf(8));
  }

  public ReportFieldIndex()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  public static Integer getFieldIndex(String key)
  {
    return fieldIndexMap.get(key);
  }
}
