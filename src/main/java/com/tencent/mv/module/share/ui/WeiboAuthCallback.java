/*
 * Receives the result of the SSO authorization started by AuthorizeRunnable or
 * RetryAuthorizeRunnable and updates the owning ShareSinaActivity. A token with a valid session
 * becomes the activity's StatusesAPI and is saved by WeiboTokenStore, so a later setupSina can
 * skip authorization. Cancellation and SDK errors close the activity.
 */
package com.tencent.mv.module.share.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.share.weibo.WeiboTokenStore;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Callback for sina auth
 */
class WeiboAuthCallback implements com.sina.weibo.sdk.auth.WeiboAuthListener 
{
    final ShareSinaActivity activity;

    WeiboAuthCallback(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * call when sina auth success
     */
    @Override
    public void onComplete(Bundle values) 
    {
        activity.accessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
        // accessToken is replaced even when the session is invalid. In that case only the bundle's
        // code value is logged and AuthFailureRunnable is posted after 500 ms, leaving statusesApi
        // as it was.
        if (activity.accessToken.isSessionValid()) 
        {
            activity.statusesApi = new com.sina.weibo.sdk.openapi.StatusesAPI(activity, "YOUR_WEIBO_APP_KEY",
                                                                      activity.accessToken);
            WeiboTokenStore.saveWeiboToken(AppContext.getApplication(), activity.accessToken);
        }
        else 
        {
            String code = values.getString("code");
            ThreadUtils.postDelayed(new AuthFailureRunnable(this), 500L);
            LegacyLogUtils.error("SinaAPI", "WeiboAuthListener auth failed, error code = " + code);
        }
    }

    /**
     * call when user presses back key or view of sina auth
     */
    @Override
    public void onCancel() 
    {
        LegacyLogUtils.info("SinaAPI", "WeiboAuthListener auth canceled");
        activity.finish();
    }

    /**
     * call when error occurs in sina auth
     */
    @Override
    public void onWeiboException(WeiboException e) 
    {
        LegacyLogUtils.warn("SinaAPI", "WeiboAuthListener auth failed, e=", e);
        // The error runnable is posted before finish, so it runs 500 ms after the activity has
        // started finishing.
        ThreadUtils.postDelayed(new AuthErrorRunnable(this), 500L);
        activity.finish();
    }
}
