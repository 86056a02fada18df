// Stand-in for the WeChat SDK (not available): creates the API object.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXApiFactory {
    public static WXApi createApi(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }
}
