/*
 * Serves JavaScript requests from the web page: handleJsRequest switches on the method name,
 * parses args[0] as JSON, and routes the request to screen navigation, URL opening, login, the
 * share callback or title button setup. Because it extends BlankViewPlugin, it also drives the
 * loading and error overlay and reuses getWebFragment. Results go back to the page through callJs,
 * called from ShareCallback and the title click listeners. A login started here registers this
 * object with EventCenter, so the page reloads when a matching login event arrives on the main
 * thread.
 */
package com.tencent.mv.web.plugin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.classification.ClassificationProxy;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.maintab.ChartConstants;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.tab.TabLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUIApiPlugin extends BlankViewPlugin implements Observer{

    final static String TAG = WebUIApiPlugin.class.getSimpleName();

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    /**
     * Always returns true, and unknown methods do nothing. In the openView, openUrl, showLoginView
     * and setOnShareHandler branches, any exception is caught and printed.
     */
    @Override
    protected boolean handleJsRequest(String str, String callback, String method, String... args) {

        if ("openView".equals(method)) {
            try {
                // Expects args[0] to be an object such as {"name":"mvdetail","options":{"vid":1}};
                // a missing options key gives null options.
                JSONObject event = new JSONObject(args[0]);
                String name = event.optString("name");
                QZoneLog.debug(TAG, "name:" + name);
                JSONObject optionsParam = event.optJSONObject("options");
                QZoneLog.debug(TAG, "options:" + optionsParam);
                String callbackParam = event.optString("callback");
                QZoneLog.debug(TAG, "callback:" + callbackParam);
                JSONObject resultParam = new JSONObject();
                openView(name, optionsParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("openUrl".equals(method)) {
            try {
                JSONObject event = new JSONObject(args[0]);
                String url = event.optString("url");
                QZoneLog.debug(TAG, "openurl:" + url);
                // A missing target reads as 0, so the URL loads in the current WebView.
                int target = event.optInt("target");
                QZoneLog.debug(TAG, "target:" + target);
                String animation = event.optString("animation");
                QZoneLog.debug(TAG, "animation:" + animation);

                openUrlByTarget(url, target, animation);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("showLoginView".equals(method)) {

            try {
                showLoginView();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("setOnShareHandler".equals(method)) {

            try {
                JSONObject event = new JSONObject(args[0]);
                String callbackStr = event.optString("callback");
                QZoneLog.debug(TAG, "callback:" + callbackStr);
                setShareHandler(callbackStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("setTitleButtons".equals(method)) {

            try {
                QZoneLog.debug(TAG, "setTitleButtons:" + args[0]);
                JSONObject buttons = new JSONObject(args[0]);
                // Left and right are parsed in separate try blocks, so a missing or malformed
                // "left" key only logs an error and the right button is still set.
                try {
                    JSONObject leftButtonParam = buttons.getJSONObject("left");
                    QZoneLog.debug(TAG, "leftButtonParam:" + leftButtonParam);
                    setLeftButton(leftButtonParam.optString("title"), leftButtonParam.optString("callback"));
                } catch (JSONException e) {
                    QZoneLog.error(TAG, e.toString());
                }

                try {
                    JSONObject rightButtonParam = buttons.getJSONObject("right");
                    QZoneLog.debug(TAG, "rightButtonParam:" + rightButtonParam);
                    setRightButton(rightButtonParam.optString("title"), rightButtonParam.optString("callback"));
                } catch (JSONException e) {
                    QZoneLog.error(TAG, e.toString());
                }


            } catch (JSONException e) {

            }
        } else if ("popBack".equals(method)) {
            // Closes the host activity itself rather than stepping back in the WebView's history.
            PluginHost.getActivity().finish();
        }
        return true;
    }

    /**
     * Maps the page name to a Schema and builds an argument bundle for the matching screen. Names
     * that Schema does not know, including null, fall to the default and select tab 0. Cases that
     * read options need a non-null options object.
     */
    private void openView(String name, JSONObject options) {
        QZoneLog.debug(TAG, "open view name:" + name);
        Bundle argbundle = new Bundle();

        switch (Schema.get(name)) {
            case artist:
                // optLong gives 0 when artistid is missing, so both KEY_AID and the artist id then
                // default to 0.
                argbundle.putLong("KEY_AID", options.optLong("artistid"));
                // the artist page reads the artist itself; the page gives its id
                GARNERIX.Artist artist = new GARNERIX.Artist();
                artist.artistId = options.optLong("artistid");
                argbundle.putSerializable("KEY_ARTIST", artist);

                ProfileProxyInterface.getInstance().openProfile(PluginHost.getActivity(), argbundle);
                break;
            // A profile request is accepted but opens no screen.
            case profile:
                break;
            case category:
                //跳转分类页面
                ClassificationProxy.getInstance().openClassification(PluginHost.getActivity(), argbundle);
                break;
            case artistlist:
                //跳歌手分类页面
                ClassificationProxy.getInstance().closeClassification(PluginHost.getActivity(), argbundle);
                break;
            case charts:
                //跳到榜单
                argbundle.putString(ChartConstants.CHART_ID, options.optString("chartsid"));
                MainTabProxy.getInstance().handleArguments(argbundle);
                break;
            case mvdetail:
                argbundle.putLong(DetailKeys.VID, options.optLong("vid"));
                argbundle.putInt(DetailKeys.AUTOLIKE, options.optInt("autolike"));
                // Detail screens opened from the web page always play in single loop, and autolike
                // defaults to 0 when absent.
                argbundle.putBoolean(DetailKeys.SINGLE_LOOP, true);
                TabLauncher.getInstance().openDetail(argbundle);
                break;
            case openweb:
                // The bundle passed here is empty; the launcher adds the URL under KEY_URL.
                WebProxyInterface.getInstance().openUrl(PluginHost.getActivity(),
                        options.optString("url"),argbundle);
                break;
            case videoset:
                // A video set opens the detail screen with the set id and its first video id.
                argbundle.putString(DetailKeys.SID, options.optString("videosetid"));
                argbundle.putLong(DetailKeys.VID, options.optLong("firstvideoid"));
                TabLauncher.getInstance().openDetail(argbundle);
                break;
            case explore:
                TabLauncher.selectTab(0, PluginHost.getActivity(), argbundle);
                break;
            // unspecified also lands here, so a misspelt name such as "MVDetail" selects tab 0.
            default:
                TabLauncher.selectTab(0, PluginHost.getActivity(), argbundle);
                break;
        }
    }

    /**
     * Target 0 loads the URL in the current WebView, 1 opens it through WebProxyInterface, and 2
     * hands it to the system with an ACTION_VIEW intent. Any other target is ignored, and an empty
     * URL is ignored for every target.
     */
    private void openUrlByTarget(String url, int target, String animation) {
        switch (target) {
            case 0:
                // This is also skipped when the host has no WebView.
                if (!TextUtils.isEmpty(url) && PluginHost.getWebView() != null) {
                    PluginHost.getWebView().loadUrl(url);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(url)) {
                    QZoneLog.debug(TAG, "url=" + url);
                    WebProxyInterface.getInstance().openUrl(PluginHost.getActivity(), url);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    PluginHost.getActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the sign-in check, then listens for login events so the page can reload on a later
     * matching event. Each call adds the observers again.
     */
    private void showLoginView() {
        SignProxy.getInstance().checkSign(PluginHost.getActivity());
        registerLoginObserver();
    }

    private void registerLoginObserver() {
        // Registers for login events with what 4 and what 1 as two separate subscriptions, both
        // delivered on the main thread.
        EventCenter.instance.addObserver(this, new EventSource("login"),
                ThreadMode.MainThread, new int[]{4});
        EventCenter.instance.addObserver(this, new EventSource("login"),
                ThreadMode.MainThread, new int[]{1});
    }

    @Override
    public void onEventAsync(Event event) {

    }

    /**
     * Reloads the page for a "login" event whose what is 1 or 4; any other event is only logged.
     */
    @Override
    public void onEventMainThread(Event event) {
        QZoneLog.info(TAG, "event.source , got " + event);
        if (event.source.getName().equals("login") && (event.what == 1 || event.what == 4)) {
            PluginHost.getWebView().reload();
        }
    }

    @Override
    public void onEventBackgroundThread(Event event) {

    }

    @Override
    public void onEventPostThread(Event event) {

    }

    /**
     * Makes the web fragment's menu action report offsets to the given JavaScript callback; the
     * call is ignored when no WebViewFragment is found.
     */
    private void setShareHandler(String callback){
        if (getWebFragment() != null) {
            getWebFragment().menuActionHandler = new ShareCallback(this,callback);
        }
    }

    /**
     * Acts only when the host is a TinBaseActivity, and posts the title change to the activity
     * instead of running it here.
     */
    private void setLeftButton(String title, String callback) {
        if (PluginHost.getActivity() instanceof TinBaseActivity) {
            final TinBaseActivity activity = (TinBaseActivity) PluginHost.getActivity();
            activity.post(new TitleLeftRunnable(this,activity,title,callback));
        }
    }

    /**
     * Works the same way as setLeftButton, but for the editBtn view.
     */
    private void setRightButton(String title, String callback) {
        if (PluginHost.getActivity() instanceof TinBaseActivity) {
            final TinBaseActivity activity = (TinBaseActivity) PluginHost.getActivity();
            activity.post(new TitleRightRunnable(this,activity,title,callback));
        }
    }

    /**
     * [JS可打开的页面名称]<br/>
     */
    enum Schema {
        unspecified,
        explore,
        mvdetail,
        artist,
        profile,
        openweb,
        videoset,
        category,
        artistlist,
        charts;

        /**
         * Looks up the constant by its exact, case-sensitive name. valueOf throws for unknown
         * names and for null, and catching Throwable turns both into unspecified; for example,
         * "charts" gives charts but "Charts" gives unspecified.
         */
        static Schema get(final String name) {
            Schema schema = unspecified;
            try {
                schema = valueOf(name);
            } catch (Throwable ignored) {
            }
            return schema;
        }
    }
}
