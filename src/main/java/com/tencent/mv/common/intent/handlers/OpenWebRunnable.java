/*
 * A delayed task for the openweb action that opens the link's url extra through the web proxy, but
 * only when that url passes the same scheme and host rules as WebIntentHandler.
 */
package com.tencent.mv.common.intent.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Locale;

final class OpenWebRunnable implements Runnable {
    final Intent intent;
    final Context context;
    final Bundle bundle;

    OpenWebRunnable(Intent intent,Context context,Bundle bundle){
        this.intent=intent;
        this.context=context;
        this.bundle = bundle;
        // Reference to NotDoVerifyClasses so this class is not pre-verified.
        Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
    }
  @Override
  public void run()
  {
    String url = intent.getStringExtra("url");
    if (url != null && isWebHost(Uri.parse(url)))
      WebProxyInterface.getInstance().openUrl(context, url, bundle);
  }

  /**
   * IntentFilter compares schemes case-sensitively, so the scheme is lowercased first; the null
   * type matches because the filter declares no types, and a negative result means no match.
   */
  private static boolean isWebHost(Uri uri) {
    String scheme = uri.getScheme();
    return scheme != null
        && WebIntentHandler.WEB_FILTER.matchData(null, scheme.toLowerCase(Locale.US), uri) >= 0;
  }
}
