// Stand-in for the QQ Connect SDK (not available): login answers with an open id and access token
// kept per install, shares answer done. Answers arrive on the main thread, as from the SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final long EXPIRES_IN = 7776000L;

    /** The last shares' parameters (what QQ received), for tests. */
    public static Bundle lastQqShare, lastQzoneShare;

    private final String appId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void logout(Context context) {
        prefs().edit().remove("access_token").apply();
    }

    /**
     * Unlike the QQ Connect SDK, which sends the user to QQ or a web page to authorize, this asks
     * nothing. It keeps the stored open id, or makes a new one, then makes a new token and always
     * answers success on the main thread.
     */
    public void login(Fragment fragment, String scope, final IUiListener listener) {
        SharedPreferences prefs = prefs();
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        }
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        prefs.edit().putString("openid", openId).putString("access_token", token).apply();
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", openId).put("access_token", token).put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
    }

    /** The answer of a login that came back as an activity result. */
    public void handleLoginData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "json error", response));
        }
    }

    /**
     * Unlike the SDK, which opens QQ to share, this only keeps the parameters and answers success.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastQqShare = params;
        answer(listener, new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastQzoneShare = params;
        answer(listener, new JSONObject());
    }

    private void answer(final IUiListener listener, final Object response) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("tencent_connect_" + appId, Context.MODE_PRIVATE);
    }
}
