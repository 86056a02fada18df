/*
 * Wraps the WeChat SDK's WXApi for login. The constructor creates the api from the application
 * context and registers the app, and loginWithWeChat sends an authorization request.
 * handleWeChatResponse then passes a returned Intent and a WXApiEventHandler to the api. Instances
 * are obtained through getInstance.
 */
package com.tencent.mv.module.account.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.tencent.component.utils.LazyValue;
import com.tencent.mm.sdk.modelmsg.SendAuthReq;
import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.openapi.WXApiEventHandler;
import com.tencent.mm.sdk.openapi.WXApiFactory;
import com.tencent.mv.common.util.log.QZoneLog;

public final class WeChatAuthManager {
    private static final LazyValue<WeChatAuthManager, Context> managerHolder =
            new WeChatAuthManagerHolder();

    private final WXApi api;

    WeChatAuthManager(Context appContext) {
        // Registration runs once per manager, at construction, before any request is sent through
        // this api.
        api = WXApiFactory.createApi(appContext.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public WXApi getApi() {
        return api;
    }

    /**
     * Returns the result of api.sendReq(req). Anything thrown is logged and gives false.
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean loginWithWeChat() {
        boolean succeed = false;
        try {
            WXApi api = getApi();

            SendAuthReq req = new SendAuthReq();
            req.scope = "snsapi_userinfo";
            req.state = "none";

            QZoneLog.info("WXAPI", "ready to auth with Wechat");

            // This only reports whether the request was sent; the outcome is read later through
            // handleWeChatResponse.
            succeed = api.sendReq(req);
            if (succeed) {
                QZoneLog.info("WXAPI", "Wechat sendReq return true");
            }
        } catch (Throwable throwable) {
            QZoneLog.warn("WXAPI", "fail to auth with Wechat", throwable);
        }
        return succeed;
    }

    public boolean isWeChatAvailable() {
        boolean succeed = false;
        try {
            // A Throwable gives false just as a false answer does, so callers can read false as
            // WeChat login being unavailable.
            succeed = getApi().isWXAppInstalled();
        } catch (Throwable throwable) {
            // no op
        }
        return succeed;
    }

    public void handleWeChatResponse(Intent data, WXApiEventHandler callback) {
        // Not guarded by a try, so exceptions from handleIntent reach the caller.
        api.handleIntent(data, callback);
    }

    public static WeChatAuthManager getInstance(Context context) {
        return managerHolder.get(context);
    }
}
