package com.tencent.mv.wxapi;

import GARNERIX.Video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.component.utils.event.Event.EventRank;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mm.sdk.d.a_2;
import com.tencent.mm.sdk.f.b;
import com.tencent.mm.sdk.modelmsg.g;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.StringIds;
import com.tencent.mv.module.account.thirdparty.WeChatAuthManager;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.util.ShareData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class WXEntryActivity extends Activity implements b {
    public WXEntryActivity() {
        // Keeps a reference so the class is not pre-verified by dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QZoneLog.info("WXAuthAPI", "WXEntryActivity onCreate");
        super.onCreate(savedInstanceState);
        try {
            // This activity is passed as the callback, so results arrive in the a(...) methods.
            WeChatAuthManager.getInstance(this).handleWeChatResponse(getIntent(), this);
        } catch (Exception e) {
            QZoneLog.error("WXAuthAPI", "invoke WXAPI error:", e);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent, but nothing here passes it to the handler
        // again.
        setIntent(intent);
    }

    @Override
    public void a(a_2 req) {
        QZoneLog.info("WXAuthAPI", "onReq, will finish");
        finish();
    }

    @Override
    public void a(com.tencent.mm.sdk.d.b resp) {
        QZoneLog.info("WXAuthAPI", "onResp, start to post event");
        // The value of a() picks the branch: 1 posts a "login" event and 2 posts a share event.
        // Any other value only finishes the activity.
        if (resp.a() == 1) {
            if (resp.a == 0) {
                // Login listeners tell the two payloads apart by the leading Boolean: true carries
                // e from the cast response, false carries the code and message.
                EventCenter.instance.post(new EventSource("login"), 3, EventRank.NORMAL, new Object[]{Boolean.valueOf(true), ((g) resp).e});
                QZoneLog.info("WXAuthAPI", "wechat onAuthSuccess");
            } else if (resp.a == -2 || resp.a == -4) {
                QZoneLog.warn("WXAuthAPI", "cancel auth with wechat, openId:" + resp.d + " errorCode:" + resp.a + " errorMsg:" + resp.b);
                finish();
                return;
            } else {
                QZoneLog.warn("WXAuthAPI", "fail to auth with wechat, openId:" + resp.d + " errorCode:" + resp.a + " errorMsg:" + resp.b);
                EventCenter.instance.post(new EventSource("login"), 3, EventRank.NORMAL, new Object[]{Boolean.valueOf(false), Integer.valueOf(resp.a), resp.b});
                QZoneLog.info("WXAuthAPI", "wechat onAuthFailed");
            }
        } else if (resp.a() == 2) {
            QZoneLog.debug("WXAuthAPI", "share wx resp");
            EventCenter.instance.post(new EventSource("EVENT_SOURCE_NAME_SHARE"), 1, EventRank.NORMAL, new Object[]{Integer.valueOf(resp.a), resp.c, resp.b});
            // Reporting happens only on code 0 and only for a Video; instanceof already rules out
            // null.
            if (resp.a == 0 && ShareData.sharedObject != null && ShareData.sharedObject instanceof Video) {
                ReportUtils.reportVideoShared((Video) ShareData.sharedObject);
                if (ShareData.sharedLabels != null && !ShareData.sharedLabels.isEmpty()) {
                    ReportUtils.reportFields(ShareData.sharedLabels);
                }
            }
            if (resp.a == 0) {
                ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_success), 1);
            } else if (resp.a == -2) {
                ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_cancel), 2);
            } else {
                ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_failed), 2);
            }
        }
        finish();
    }
}
