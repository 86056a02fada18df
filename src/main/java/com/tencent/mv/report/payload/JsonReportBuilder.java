/*
 * Turns a ReportItem's params into a JSONObject for upload. toJson copies every param, then fills
 * in the user id, a fixed refer tag, "Android" and the version name for each of those keys that is
 * missing. A "time" value is divided by 1000. When a "msg" key is present, a pipe-joined device
 * summary built by PipeFieldBuilder is added to "extend".
 */
package com.tencent.mv.report.payload;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.report.ReportItem;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppVersion;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReportBuilder extends ReportItem
{
  public JsonReportBuilder()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  // Formats an int address, lowest byte first, as dotted IPv4
  private static String intToIp(int address)
  {
    StringBuffer ipBuffer = new StringBuffer();
    StringBuffer firstPart = ipBuffer.append(address & 0xFF).append('.');
    int i = address >>> 8;
    StringBuffer secondPart = firstPart.append(i & 0xFF).append('.');
    int j = i >>> 8;
    secondPart.append(j & 0xFF).append('.').append(j >>> 8 & 0xFF);
    return ipBuffer.toString();
  }

  private static String formatSize(long size)
  {
    return formatSizeUnit(0, size);
  }

  /**
   * Divides by 1024 and moves up one unit until the size is under 1024. For example, 1536 becomes
   * 1.5 at unit 1, giving "1.50KB". A negative size gives an empty string, and sizes past PB get
   * no suffix because unitName returns "". String.format uses the default locale, so the decimal
   * mark can vary.
   */
  private static String formatSizeUnit(int unit, float size)
  {
    if (size < 0.0F)
      return "";
    if (size < 1024.0F)
      return String.format("%.2f", new Object[] { Float.valueOf(size) }) + unitName(unit);
    return formatSizeUnit(unit + 1, size / 1024.0F);
  }

  private static String unitName(int unit)
  {
    if (unit == 0)
      return "byte";
    if (unit == 1)
      return "KB";
    if (unit == 2)
      return "MB";
    if (unit == 3)
      return "GB";
    if (unit == 4)
      return "TB";
    if (unit == 5)
      return "PB";
    return "";
  }

  public JSONObject toJson()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    Iterator<String> keyIterator = params.keySet().iterator();
    while (keyIterator.hasNext())
    {
      String key = keyIterator.next();
      json.put(key, params.get(key));
    }
    if (!params.containsKey("uin"))
      json.put("uin", AppContext.getLoginHelper().getUin());
    if (!params.containsKey("refer"))
      json.put("refer", "WeTin");
    if (!params.containsKey("terminal"))
      json.put("terminal", "Android");
    if (!params.containsKey("terminalver"))
      json.put("terminalver", AppVersion.getVersionName());
    // Replaces the copied value using integer division, e.g. 1500 becomes 1.
    if (params.containsKey("time"))
      json.put("time", params.getLong("time") / 1000L);
    if (params.containsKey("msg"))
    {
      PipeFieldBuilder fieldBuilder = new PipeFieldBuilder();
      WifiManager wifiManager = (WifiManager)AppContext.getApplication().getSystemService("wifi");
      DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
      String dns = "none";
      // Without DHCP info the DNS field stays "none".
      if (dhcpInfo != null)
      {
        dns = intToIp(dhcpInfo.dns1) + "," + intToIp(dhcpInfo.dns2);
      }
      fieldBuilder.setField(0, Build.MODEL);
      fieldBuilder.setField(1, Build.VERSION.RELEASE);
      fieldBuilder.setField(2, String.valueOf(StorageUtils.isExternalWritable(AppContext.getApplication()) ? 1 : 0));
      fieldBuilder.setField(3, formatSize(StorageUtils.getExternalTotalBytes()));
      fieldBuilder.setField(4, formatSize(StorageUtils.getExternalAvailableBytes()));
      // Field 5 and fields 7 to 10 are never set here, so they come out empty.
      fieldBuilder.setField(6, dns);
      String pipeString = fieldBuilder.toPipeString();
      String extend;
      // An existing "extend" value is kept in front of the device summary, joined by '|'.
      if (params.containsKey("extend"))
        extend = params.getString("extend") + "|" + pipeString;
      else
        extend = pipeString;
      json.put("extend", extend);
    }
    return json;
  }
}
