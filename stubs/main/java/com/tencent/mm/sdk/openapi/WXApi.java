// Stand-in for the WeChat SDK (not available): it plays WeChat's part too. sendReq
// answers "done" at once the way WeChat does: an Intent to <package>.wxapi.WXEntryActivity, whose
// handleIntent turns it back into the answer for the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuthResp;

import java.util.UUID;

public class WXApi {
    /** The last request sent (what WeChat received), for tests. */
    public static BaseReq lastSent;

    private final Context context;

    WXApi(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    /** The stand-in is the app. */
    public boolean isWXAppInstalled() {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        lastSent = req;
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("_wxapi_command_type", req.getType())
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_baseresp_transaction", req.transaction);
        if (req.getType() == 1) {
            intent.putExtra("_wxapi_sendauth_resp_token", UUID.randomUUID().toString().replace("-", ""));
        }
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, WXApiEventHandler handler) {
        if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
            return false;
        }
        int type = intent.getIntExtra("_wxapi_command_type", 0);
        BaseResp resp;
        if (type == 1) {
            SendAuthResp auth = new SendAuthResp();
            auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
            resp = auth;
        } else {
            resp = new BaseResp(type);
        }
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
        resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
        resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
        resp.openId = intent.getStringExtra("_wxapi_baseresp_openId");
        handler.onResp(resp);
        return true;
    }
}
