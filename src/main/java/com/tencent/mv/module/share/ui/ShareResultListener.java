/*
 * Receives the outcome of the status request that ShareSinaActivity.submitShare issues and records
 * it on the activity. It passes ShareProxyInterface the localized result with code 1 for success
 * or 2 for failure, then finishes the activity in both cases. Only the success path sends a usage
 * report.
 */
package com.tencent.mv.module.share.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.StringIds;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * Listener for sina result
 */
class ShareResultListener
        implements com.sina.weibo.sdk.net.RequestListener 
{
    final ShareSinaActivity activity;

    ShareResultListener(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onComplete(String obj) 
    {
        // shareSucceeded and the result code are set before finish, so the caller gets them with
        // the activity's result.
        activity.shareSucceeded = true;
        activity.setResult(Activity.RESULT_OK);

        String msg = AppContext.getResources().getString(StringIds.errcode_success);
        ShareProxyInterface.getInstance().onShareResult(msg, 1);
        
        // report the successful share
        if (!TextUtils.isEmpty(activity.reportOp))
        {
            Map<Integer, String> map = new HashMap<Integer, String>();
            map.put(2, "402");
            map.put(3, activity.reportOp);
            map.put(4, "402005");
            // Fields 27 to 29 are added only for non-empty extras, so a missing one is left out of
            // the report rather than sent blank.
            if (!TextUtils.isEmpty(activity.reportStr1))
            {
                map.put(27, activity.reportStr1);
            }
            if (!TextUtils.isEmpty(activity.reportStr2))
            {
                map.put(28, activity.reportStr2);
            }
            if (!TextUtils.isEmpty(activity.reportStr3))
            {
                map.put(29, activity.reportStr3);
            }
            ReportUtils.reportFields(map);
        }
        
        activity.finish();
    }

    @Override
    public void onWeiboException(WeiboException e)
    {
        // On failure the SDK message is logged and RESULT_CANCELED is returned; no usage report is
        // sent.
        LegacyLogUtils.error("SinaAPI", e.getMessage());
        activity.shareSucceeded = false;
        activity.setResult(Activity.RESULT_CANCELED);

        String msg = AppContext.getResources().getString(StringIds.errcode_failed);
        ShareProxyInterface.getInstance().onShareResult(msg, 2);

        activity.finish();
    }
}
