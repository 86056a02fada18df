/*
 * Handles two bridge methods from the page, each taking a JSON object string as its first
 * argument. setShareInfo turns the page's url and shareBodyMap into a Share and hands it to the
 * visible WebViewFragment. changeStars saves the new star count for the logged-in user and then
 * posts an event. jsonToMap and jsonArrayToList turn org.json trees into plain maps and lists,
 * calling each other for nested values.
 */
package com.tencent.mv.web.plugin;

import GARNERIX.Share;
import GARNERIX.ShareBody;

import android.support.v4.app.Fragment;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.web.WebViewFragment;
import com.tencent.mv.web.fragment.FragmentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [接收分享参数与星数变化]<br/>
 */
public class WebDataApiPlugin extends BlankViewPlugin {
    private static final String TAG = WebDataApiPlugin.class.getSimpleName();

    @Override
    protected boolean handleJsRequest(String url, String callback, String method, String... args) {
        if ("setShareInfo".equals(method)) {
            try {
                // A missing argument or bad JSON is caught here and only printed; nothing else
                // happens for that call.
                JSONObject event = new JSONObject(args[0]);
                setShareInfo(event);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("changeStars".equals(method)) {
            try {
                JSONObject event = new JSONObject(args[0]);
                changeStars(event);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Returns true for every method name, including unknown ones and calls whose parsing
        // failed.
        return true;
    }

    private void setShareInfo(JSONObject event){
        if(event == null){
            return;
        }
        // optString gives an empty string for a missing key, so the Share's url is empty in that
        // case, not null.
        String urlParam = event.optString("url");
        QZoneLog.debug(TAG, "url:" + urlParam);
        String imageUrl = event.optString("imageUrl");
        QZoneLog.debug(TAG, "imageUrl:" + imageUrl);
        // optJSONObject gives null when shareBodyMap is missing or is not an object. jsonToMap
        // then returns an empty map, and the Share carries no bodies.
        JSONObject data = event.optJSONObject("shareBodyMap");
        QZoneLog.debug(TAG, "setData:" + data);
        Share shareParam = new Share();
        shareParam.url = urlParam;
        shareParam.shareBodyMap = new HashMap<Integer, ShareBody>();
        try {
            Map<String, Object> shareBodyMap = jsonToMap(data);
            QZoneLog.debug(TAG, shareBodyMap.toString());
            for (Map.Entry<String, Object> entry : shareBodyMap.entrySet()) {
                try {
                    Object value = entry.getValue();
                    ShareBody shareBody = new ShareBody();
                    if (value instanceof Map) {
                        // A missing title or desc throws NullPointerException, which the per-entry
                        // catch turns into a skipped entry. A JSON null value gives the text
                        // "null". A value that is not an object still gets an empty ShareBody.
                        shareBody.title = ((Map) value).get("title").toString();
                        shareBody.desc = ((Map) value).get("desc").toString();
                        QZoneLog.debug(TAG,"title:" + shareBody.title+",desc:"+shareBody.desc);
                    }
                    // Keys must be decimal integers, for example "1" becomes 1. A key such as "qq"
                    // makes parseInt throw here, before the put, so only that entry is skipped and
                    // logged.
                    QZoneLog.debug(TAG, "key:" + Integer.parseInt(entry.getKey()) + ",value:" + entry.getValue());
                    shareParam.shareBodyMap.put(Integer.parseInt(entry.getKey()),shareBody);
                } catch (Exception e) {
                    QZoneLog.error(TAG, "skip entry " + entry.getKey() + ": " + e.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            QZoneLog.error(TAG, e.toString());
        }

        // The share is applied only when the host activity's visible fragment is a
        // WebViewFragment; otherwise the built Share is dropped.
        Fragment targetFragment = FragmentUtil.findVisibleFragment(PluginHost.getActivity());
        if(targetFragment != null && targetFragment instanceof WebViewFragment){
            ((WebViewFragment) targetFragment).setShare(shareParam);
        }
    }

    private void changeStars(JSONObject event){
        if(event == null){
            return;
        }
        // optInt gives 0 when starCount is missing or not a number, and 0 is then saved like any
        // other count.
        int starCountParam = event.optInt("starCount");
        QZoneLog.debug(TAG, "starCount:" + starCountParam);
        // 保存到本地
        AppContext.getLoginHelper().setStarCount(AppContext.getLoginHelper().getUserId(), starCountParam);
        QZoneLog.debug(TAG, "save star cnt " + starCountParam);
        // Posts event 2 from the named source with no data, only after the count has been saved.
        EventSource eventSource = new EventSource("EVENT_SOURCE_NAME_RECOMMEND");
        EventCenter.instance.post(eventSource, 2, Event.EventRank.NORMAL, null);
    }

    /**
     * Walks the keys and replaces nested arrays and objects recursively, so the result holds only
     * maps, lists and leaf values. JSON null stays as JSONObject.NULL, and a null json gives an
     * empty map. Example: {"1":{"title":"a"}} becomes a map from "1" to a map from "title" to "a".
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();
        if(json != null) {
            Iterator<String> iterator = json.keys();
            for(;iterator.hasNext();){
                String key = iterator.next();
                Object value = json.get(key);
                if(value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                } else if(value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                }
                retMap.put(key, value);
            }
        }
        return retMap;
    }

    /**
     * Same conversion index by index, keeping the array's order; a null array gives an empty list.
     */
    public static List<Object> jsonArrayToList(JSONArray json) throws JSONException {
        List<Object> retMap = new ArrayList<Object>();
        if(json != null) {
            for(int i = 0;i < json.length();i++){
                Object value = json.get(i);
                if(value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                } else if(value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                }
                retMap.add(value);
            }
        }
        return retMap;
    }
}
