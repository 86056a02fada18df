// Stand-in for the Sina Weibo SDK (not available): posting a status answers the listener (on the
// main thread) with the posted status as JSON.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {
    private final Oauth2AccessToken token;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.token = token;
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        post(content, null, listener);
    }

    public void uploadUrlText(String status, String imageUrl, String picId, String lat, String lon, RequestListener listener) {
        post(status, imageUrl, listener);
    }

    /**
     * No request leaves the device: lat, lon and picId are dropped, and a made-up status is
     * answered, where the public SDK posts to the Weibo API.
     */
    private void post(final String text, final String imageUrl, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!token.isSessionValid()) {
                    listener.onWeiboException(new WeiboException("invalid access token"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("id", System.currentTimeMillis()).put("text", text)
                            .put("original_pic", imageUrl).put("user", new JSONObject().put("id", token.getUid())).toString());
                } catch (JSONException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        });
    }
}
