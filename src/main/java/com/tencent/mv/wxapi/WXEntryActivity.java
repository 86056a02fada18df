/*
 * Receives results from the WeChat SDK, turns login and share outcomes into EventCenter events,
 * and then closes itself. onCreate passes the launching Intent to WeChatAuthManager, which reports
 * back through onReq or onResp on this activity. onReq only closes. onResp branches on the
 * response type. Share results also read the static ShareData fields to report a shared Video and
 * notify ShareProxyInterface. Each callback path ends in finish().
 */
package com.tencent.mv.wxapi;

import GARNERIX.Video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.component.utils.event.Event.EventRank;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuthResp;
import com.tencent.mm.sdk.openapi.WXApiEventHandler;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.StringIds;
import com.tencent.mv.module.account.thirdparty.WeChatAuthManager;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.util.ShareData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class WXEntryActivity extends Activity implements WXApiEventHandler {
    public WXEntryActivity() {
        // Keeps a reference so the class is not pre-verified by dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QZoneLog.info("WXAuthAPI", "WXEntryActivity onCreate");
        super.onCreate(savedInstanceState);
        try {
            // This activity is passed as the callback, so results arrive in onReq and onResp.
            WeChatAuthManager.getInstance(this).handleWeChatResponse(getIntent(), this);
        } catch (Exception e) {
            QZoneLog.error("WXAuthAPI", "invoke WXAPI error:", e);
            // If handling the intent throws, the activity is closed right away.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent() calls return it. handleWeChatResponse
        // runs only in onCreate, so a re-delivered intent is not processed here.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        QZoneLog.info("WXAuthAPI", "onReq, will finish");
        finish();
    }

    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
        QZoneLog.info("WXAuthAPI", "onResp, start to post event");
        // The value of getType() picks the branch: 1 posts a "login" event and 2 posts a share event.
        // Any other value only finishes the activity.
        if (resp.getType() == 1) {
            if (resp.errCode == 0) {
                // Login listeners tell the two payloads apart by the leading Boolean: true carries
                // code from the cast response, false carries the code and message.
                EventCenter.instance.post(new EventSource("login"), 3, EventRank.NORMAL, new Object[]{Boolean.valueOf(true), ((SendAuthResp) resp).code});
                QZoneLog.info("WXAuthAPI", "wechat onAuthSuccess");
            } else if (resp.errCode == -2 || resp.errCode == -4) {
                QZoneLog.warn("WXAuthAPI", "cancel auth with wechat, openId:" + resp.openId + " errorCode:" + resp.errCode + " errorMsg:" + resp.errStr);
                finish();
                return;
            } else {
                QZoneLog.warn("WXAuthAPI", "fail to auth with wechat, openId:" + resp.openId + " errorCode:" + resp.errCode + " errorMsg:" + resp.errStr);
                // The failure event uses the same id 3 as success. Its payload is false, the
                // Integer error code, then the message.
                EventCenter.instance.post(new EventSource("login"), 3, EventRank.NORMAL, new Object[]{Boolean.valueOf(false), Integer.valueOf(resp.errCode), resp.errStr});
                QZoneLog.info("WXAuthAPI", "wechat onAuthFailed");
            }
        } else if (resp.getType() == 2) {
            QZoneLog.debug("WXAuthAPI", "share wx resp");
            // The share event is posted for every errCode, with the code, transaction and message,
            // before any reporting happens.
            EventCenter.instance.post(new EventSource("EVENT_SOURCE_NAME_SHARE"), 1, EventRank.NORMAL, new Object[]{Integer.valueOf(resp.errCode), resp.transaction, resp.errStr});
            // Reporting happens only when errCode is 0 and the stored shared object is a Video.
            // The labels are reported only if there is at least one.
            if (resp.errCode == 0 && ShareData.sharedObject != null && ShareData.sharedObject instanceof Video) {
                ReportUtils.reportVideoShared((Video) ShareData.sharedObject);
                if (ShareData.sharedLabels != null && !ShareData.sharedLabels.isEmpty()) {
                    ReportUtils.reportFields(ShareData.sharedLabels);
                }
            }
            // Only 0 counts as success and passes 1. For example, errCode -4 on a share falls to
            // the failed string with 2, while the same code during login is treated as a cancel.
            if (resp.errCode == 0) {
                ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_success), 1);
            } else if (resp.errCode == -2) {
                ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_cancel), 2);
            } else {
                ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringIds.errcode_failed), 2);
            }
        }
        // Reached for share results, for login success or failure, and for any other response
        // type.
        finish();
    }
}
