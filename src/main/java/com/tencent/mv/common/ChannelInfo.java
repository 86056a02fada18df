/*
 * Builds two release tags at class load from AppVersion's base and build parts and the CHANNEL
 * value in the manifest metadata, with RDM_T as the fallback channel. isNotGmChannel rereads the
 * channel on each call instead of using the tags.
 */
package com.tencent.mv.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.component.utils.LegacyLogUtils;

public final class ChannelInfo
{
  private static String sdkTag;
  private static String appTag;
  
  static
  {
    String versionBase = AppVersion.versionBase;
    String versionBuild = AppVersion.versionBuild;
    String channel = getChannelId(AppContext.getApplication(), "RDM_T");
    if (channel.equals("LOCAL")) {
      // With base 1.2.3, build 45 and channel LOCAL the tag is V1_AND_MV_1.2.3_45_LOCAL_T; null
      // version parts appear as the text null.
      sdkTag = "V1_AND_MV_" + versionBase + "_" + versionBuild + "_" + channel + "_T";
    } else {
      sdkTag = "V1_AND_MV_" + versionBase + "_" + versionBuild + "_" + channel;
    }
    String tagPrefix = "AND_MV_" + versionBase;
    // Only the fallback channel is appended: RDM_T gives AND_MV_1.2.3_RDM_T, any other channel
    // just AND_MV_1.2.3.
    if (!"RDM_T".equals(channel)) {
      appTag = tagPrefix;
    } else {
      appTag = tagPrefix + "_" + channel;
    }
  }
  
  public static String getAppTag()
  {
    return appTag;
  }
  
  public static String getChannelId(Context context, String defaultChannel)
  {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    // When the context's own ApplicationInfo has no metadata, it is fetched again with
    // GET_META_DATA; a failure there is ignored and leads to the default.
    if ((applicationInfo == null) || (applicationInfo.metaData == null)) {
		try {
			applicationInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (Throwable e) {
		}
    }
    String channel = null;
    if ((applicationInfo != null) && (applicationInfo.metaData != null)) {
      try
      {
        channel = applicationInfo.metaData.getString("CHANNEL");
      }
      catch (Throwable e)
      {
        LegacyLogUtils.error("TinConfig", "fail to read channel id", e);
      }
    }
    return TextUtils.isEmpty(channel) ? defaultChannel : channel;
  }
  
  public static String getSdkTag()
  {
    return sdkTag;
  }
  
  public static boolean isNotGmChannel()
  {
    return !TextUtils.equals(getChannelId(AppContext.getApplication(), "RDM_T"), "GM_A");
  }
}
