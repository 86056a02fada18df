/*
 * Persists a Weibo OAuth token as four preference entries and rebuilds it from them; the save and
 * load paths must use the same file name and keys.
 */
package com.tencent.mv.module.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Keeps the Weibo access token in shared preferences.
 */
public class WeiboTokenStore {

    public WeiboTokenStore() {
        // reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * A null context or token is ignored; commit writes synchronously, and mode 0 keeps the file
     * private to the app.
     */
    public static void saveWeiboToken(Context context, Oauth2AccessToken token) {
        if(context == null || token == null)
            return;
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putString("refresh_token", token.getRefreshToken());
        // The getExpiresTime value is stored under expires_in and read back into setExpiresTime,
        // so the two paths must stay paired.
        editor.putLong("expires_in", token.getExpiresTime());
        editor.commit();
    }

    public static Oauth2AccessToken loadWeiboToken(Context context) {
        if(context == null) {
            return null;
        }
        // For a non-null context this never returns null: with nothing saved, the token has empty
        // strings and expiry 0, so callers must check its validity themselves.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", 0);
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setRefreshToken(pref.getString("refresh_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0L));
        return token;
    }
}
