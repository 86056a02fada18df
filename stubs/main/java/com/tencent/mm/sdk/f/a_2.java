// Stand-in for the WeChat SDK (not available): it plays WeChat's part too. sendReq (a(req))
// answers "done" at once the way WeChat does: an Intent to <package>.wxapi.WXEntryActivity, whose
// handleIntent (a(intent, handler)) turns it back into the answer for the handler.
package com.tencent.mm.sdk.f;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.g;

import java.util.UUID;

public class a_2 {
    /** The last request sent (what WeChat received), for tests. */
    public static com.tencent.mm.sdk.d.a_2 lastSent;

    private final Context context;

    a_2(Context context) {
        this.context = context;
    }

    /** registerApp */
    public boolean a(String appId) {
        return true;
    }

    /** isWXAppInstalled: the stand-in is the app. */
    public boolean a() {
        return true;
    }

    /** sendReq */
    public boolean a(com.tencent.mm.sdk.d.a_2 req) {
        lastSent = req;
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("_wxapi_command_type", req.a())
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_baseresp_transaction", req.a);
        if (req.a() == 1) {
            intent.putExtra("_wxapi_sendauth_resp_token", UUID.randomUUID().toString().replace("-", ""));
        }
        context.startActivity(intent);
        return true;
    }

    /** handleIntent */
    public boolean a(Intent intent, b handler) {
        if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
            return false;
        }
        int type = intent.getIntExtra("_wxapi_command_type", 0);
        com.tencent.mm.sdk.d.b resp;
        if (type == 1) {
            g auth = new g();
            auth.e = intent.getStringExtra("_wxapi_sendauth_resp_token");
            resp = auth;
        } else {
            resp = new com.tencent.mm.sdk.d.b(type);
        }
        resp.a = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
        resp.b = intent.getStringExtra("_wxapi_baseresp_errstr");
        resp.c = intent.getStringExtra("_wxapi_baseresp_transaction");
        resp.d = intent.getStringExtra("_wxapi_baseresp_openId");
        handler.a(resp);
        return true;
    }
}
