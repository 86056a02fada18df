/*
 * Accepts VIEW links on http or https whose host is in a fixed list, and opens the full link
 * through the web proxy together with the intent's extras.
 */
package com.tencent.mv.common.intent.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.utils.intent.IntentReceiver;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class WebIntentHandler
  implements IntentReceiver
{
  public static final IntentFilter WEB_FILTER = new IntentFilter();
  /**
   * Each host is registered with a null port, so links to it match on any port; a link to any
   * other host fails the filter.
   */
  private static final String[] WEB_HOSTS = { "portal.example", "community.example" };

  static { WEB_FILTER.addAction("android.intent.action.VIEW");
    WEB_FILTER.addCategory("android.intent.category.DEFAULT");
    WEB_FILTER.addCategory("android.intent.category.BROWSABLE");

    WEB_FILTER.addDataScheme("http");

    WEB_FILTER.addDataScheme("https");

    for (String host : WEB_HOSTS) {
      WEB_FILTER.addDataAuthority(host, null);
    } }

  public WebIntentHandler() {
    // Reference to NotDoVerifyClasses so this class is not pre-verified.
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  @Override
  public boolean onReceive(Context context, Intent intent) {
    Uri uri = intent.getData();
    // A missing Uri returns false; the extras may be null and are passed on as they are.
    return uri != null ? openUrl(context, uri.toString(), intent.getExtras()) : false;
  }

  private boolean openUrl(Context context, String url, Bundle bundle) {
    boolean handled;
    // An empty link string is rejected; anything else counts as handled once it is handed to the
    // proxy.
    if (TextUtils.isEmpty(url)) {
      handled = false;
      return handled;
    }
    WebProxyInterface.getInstance().openUrl(context, url, bundle);
    handled = true;
    return handled;
  }
}
