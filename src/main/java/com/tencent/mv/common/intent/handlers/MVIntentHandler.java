/*
 * Handles mvshow links: the last path segment picks an action and the query string supplies its
 * arguments. onReceive records push state, tries path handling, and then falls back to parsing the
 * Uri, whose action is posted on a Handler as one of the task classes after a short delay. The
 * static pushFlag and AppContext.refCount are shared with those tasks and overwritten by each new
 * dispatch, so a task sees the latest link's values.
 */
package com.tencent.mv.common.intent.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.component.utils.intent.IntentReceiver;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class MVIntentHandler implements IntentReceiver {
  private static final String TAG = MVIntentHandler.class.getSimpleName();

  /**
   * Set from the pushFlag extra on every onReceive, so a link without that extra resets it to
   * false; the detail and video-set tasks skip their report when it is true.
   */
  static boolean pushFlag = false;

  /**
   * Query keys whose values are URL-decoded; matching is case-sensitive, and any other key keeps
   * its raw encoded value.
   */
  private static final HashSet<String> PARAM_KEYS = toSet(new String[]{"vid", "artistid", "videosetid", "firstvideoid", "url", "plat", "autolike", "source", "chartsid"});

  /**
   * Matches VIEW intents whose data uses the mvshow scheme, with or without a browser's categories.
   */
  public static final IntentFilter VIEW_FILTER = new IntentFilter();

  static {
    VIEW_FILTER.addAction("android.intent.action.VIEW");
    VIEW_FILTER.addCategory("android.intent.category.DEFAULT");
    VIEW_FILTER.addCategory("android.intent.category.BROWSABLE");
    VIEW_FILTER.addDataScheme("mvshow");
  }

  public MVIntentHandler() {
    // Reference to NotDoVerifyClasses so this class is not pre-verified.
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  @Override
  public boolean onReceive(Context context, Intent intent) {
    boolean handled = false;

    if (intent != null) {
      pushFlag = intent.getBooleanExtra("pushFlag", false);
      int pushType = intent.getIntExtra("pushType", 0);
      int pushId = intent.getIntExtra("pushID", 0);

      // A push-opened link sends one report carrying the push type and id, each 0 when its extra
      // is missing.
      if (pushFlag) {
        HashMap reportParams = new HashMap();
        reportParams.put(Integer.valueOf(2), "201");
        reportParams.put(Integer.valueOf(3), "127");
        reportParams.put(Integer.valueOf(4), "127002");
        reportParams.put(Integer.valueOf(24), String.valueOf(pushType));
        reportParams.put(Integer.valueOf(25), String.valueOf(pushId));
        ReportUtils.reportFields(reportParams);
      }

      if (!handleByPath(context, intent))
        handled = handleByUri(context, intent);
      else
        handled = true;
    }
    return handled;
  }

  private static boolean handleByPath(Context context, Intent intent) {

    Uri uri = intent.getData();
    boolean handled = false;
    if (uri != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
      if (isSupportedPath(lastPathSegment(uri.getPath())))
        handled = true;
    }
    return handled;
  }

  private static boolean isSupportedPath(String path) {
    boolean supported = false;
    return supported;
  }

  /**
   * Returns the text after the last '/', lowercased with the default locale, or null when the path
   * is null or has no '/'. For example "/MvDetail" gives "mvdetail", and "/" gives an empty
   * string.
   */
  private static String lastPathSegment(String path) {
    String segment = null;
    QZoneLog.debug(TAG, "path:" + path);
    if (path != null) {
      int index = path.lastIndexOf('/');
      if (index >= 0)
        segment = path.substring(index + 1);
    }
    if (segment != null)
      return segment.toLowerCase();

    return segment;
  }

  /**
   * Reports success as soon as a segment exists, even one naming no action; an empty segment from
   * "/" reaches the default case.
   */
  private static boolean handleByUri(Context context, Intent intent) {
    Uri uri = intent.getData();
    boolean result = false;
    QZoneLog.debug(TAG, "uri:" + uri);
    if (uri != null) {
      String segment = lastPathSegment(uri.getPath());
      if (segment != null) {
        dispatchAction(context, segment, parseQueryParams(context, uri));
        result = true;
      }
    }
    return result;
  }

  /**
   * Splits the raw encoded query on '&' and then on '='; a piece without exactly one '=' is
   * dropped, so "flag" and "a=b=c" are lost, and a later duplicate key overwrites an earlier one.
   * For "vid=12&source=a%20b" the extras become vid "12" and source "a b". Any throwable makes the
   * result null.
   */
  private static Intent parseQueryParams(Context context, Uri uri) {
    Intent result = new Intent();
    try {
      String query = uri.getEncodedQuery();
      if (query != null) {
        String[] pairs = query.split("&");
        int count = pairs.length;

        for (int i = 0; i < count; ++i) {
          String[] keyValue = pairs[i].split("=");
          if (keyValue.length == 2)
            result.putExtra(keyValue[0], decodeParam(keyValue[0], keyValue[1]));
        }
      }
    }
    catch (Throwable t) {
      QZoneLog.error(TAG, "fail to decode uri " + uri);
      result = null;
    }

    return result;
  }

  private static String decodeParam(String key, String value)
  {
    return isParamKey(key) ? Uri.decode(value) : value;
  }

  private static boolean isParamKey(String key)
  {
    return PARAM_KEYS.contains(key);
  }

  private static void dispatchAction(Context context, String pathSegment, Intent intent)
  {
    Bundle bundle = new Bundle();

    // Reset first, so a missing or non-numeric plat leaves 0 rather than the previous link's
    // value.
    AppContext.refCount = 0;
    try
    {
      AppContext.refCount = Integer.parseInt(intent.getStringExtra("plat"));
    } catch (Exception e) {
    }
    // Tab 0 is selected before the action unless plat is 4 or 8 and the launcher is initialized;
    // plat=8 on a cold start still selects it.
    if (((AppContext.refCount != 4) && (AppContext.refCount != 8)) || 
      (!TabLauncher.isInitialized())) {
      QZoneLog.debug(TAG, "goto maintab first");
      TabLauncher.selectTab(0, context, bundle);
    }
    // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
    // one; each task later fills the same bundle already given to selectTab.
    switch (Action.get(pathSegment)) {
    // explore, like unknown actions, selects tab 0 again only when plat is 4; profile adds nothing
    // beyond the tab step above.
    case explore:
      if (AppContext.refCount != 4)
        break;
      TabLauncher.selectTab(0, context, bundle); break;
    case profile:
      break;
    case mvdetail:
        QZoneLog.debug(TAG, "goto detail");
        new Handler().postDelayed(new MvDetailRunnable(intent,bundle),500L);
        break;
    case artist:
        new Handler().postDelayed(new ArtistRunnable(intent,bundle,context),500L);
        break;
    case openweb:
        new Handler().postDelayed(new OpenWebRunnable(intent,context,bundle),500L);
        break;
    case videoset:
        new Handler().postDelayed(new VideoSetRunnable(intent,bundle),500L);
        break;
    case category:
        new Handler().postDelayed(new CategoryRunnable(context,bundle),50L);
        break;
    case artistlist:
        new Handler().postDelayed(new ArtistListRunnable(context,bundle),50L);
        break;
    case charts:
        new Handler().postDelayed(new ChartsRunnable(intent),500L);
        break;
    default:
        if (AppContext.refCount != 4) break;
        TabLauncher.selectTab(0, context, bundle);
    }
  }
  private static <T> HashSet<T> toSet(T... items) {
    int size = items != null ? items.length : 0;
    HashSet set = new HashSet(size);
    if (items != null)
      Collections.addAll(set, items);

    return set;
  }
}
