// Stand-in for the WeChat SDK (not available): creates the API object.
package com.tencent.mm.sdk.f;

import android.content.Context;

public class c {
    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2(context);
    }
}
