/*
 * Routes a URL string, a Uri or a ready Intent to the handlers registered here: the mvshow-scheme
 * handler and the web-link handler. Strings are parsed into Uris, Uris are wrapped in VIEW
 * intents, and the matching is left to the base dispatcher.
 */
package com.tencent.mv.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mv.common.intent.handlers.MVIntentHandler;
import com.tencent.mv.common.intent.handlers.WebIntentHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class IntentDispatcher extends com.tencent.component.utils.intent.IntentDispatcher {
  public IntentDispatcher() {
    addFilter(MVIntentHandler.VIEW_FILTER, new MVIntentHandler());
    addFilter(WebIntentHandler.WEB_FILTER, new WebIntentHandler());
    // Reference to NotDoVerifyClasses so this class is not pre-verified.
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  /**
   * Returns false for a null or empty string without parsing it; otherwise the result is whatever
   * dispatchUri reports.
   */
  public boolean dispatchUrl(Context context, String url) {
    return TextUtils.isEmpty(url) ? false : dispatchUri(context, Uri.parse(url));
  }

  public boolean dispatchUri(Context context, Uri uri) {
    return uri == null ? false : dispatch(context, new Intent("android.intent.action.VIEW", uri));
  }

  @Override
  public boolean dispatch(Context context, Intent intent) {
    return super.dispatch(context, intent);
  }
}
