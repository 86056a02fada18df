package com.tencent.mv.module.account.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.tencent.component.utils.LazyValue;
import com.tencent.mm.sdk.f.a_2;
import com.tencent.mm.sdk.f.b;
import com.tencent.mm.sdk.f.c;
import com.tencent.mm.sdk.modelmsg.f;
import com.tencent.mv.common.util.log.QZoneLog;

/**
 * Process-wide WeChat login helper, built from the application context.
 */
public final class WeChatAuthManager {
    private static final LazyValue<WeChatAuthManager, Context> managerHolder =
            new WeChatAuthManagerHolder();

    /**
     * Set once in the constructor and never reassigned.
     */
    private final a_2 api;

    WeChatAuthManager(Context appContext) {
        api = c.a(appContext.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        api.a("YOUR_WECHAT_APP_ID");
    }

    public a_2 getApi() {
        return api;
    }

    /**
     * Returns the result of api.a(req). Anything thrown is logged and gives false.
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean loginWithWeChat() {
        boolean succeed = false;
        try {
            a_2 api = getApi();

            f req = new f();
            req.c = "snsapi_userinfo";
            req.d = "none";

            QZoneLog.info("WXAPI", "ready to auth with Wechat");

            succeed = api.a(req);
            if (succeed) {
                QZoneLog.info("WXAPI", "Wechat sendReq return true");
            }
        } catch (Throwable throwable) {
            QZoneLog.warn("WXAPI", "fail to auth with Wechat", throwable);
        }
        return succeed;
    }

    /**
     * Any throwable is swallowed, so an error reads as "not available".
     */
    public boolean isWeChatAvailable() {
        boolean succeed = false;
        try {
            succeed = getApi().a();
        } catch (Throwable throwable) {
            // no op
        }
        return succeed;
    }

    /**
     * Not wrapped in try, so anything thrown here reaches the caller.
     */
    public void handleWeChatResponse(Intent data, b callback) {
        api.a(data, callback);
    }

    public static WeChatAuthManager getInstance(Context context) {
        return managerHolder.get(context);
    }
}
