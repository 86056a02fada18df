/*
 * Turns the QQ SDK's login callbacks into events posted on EventCenter under the "login" event
 * source with id 2 and normal rank, so other code learns the result by subscribing rather than by
 * holding this listener. A success event carries {true, openId, accessToken, expires} and a
 * failure event carries {false, errorCode, message}, so the first element tells them apart.
 * QqAuthManager passes one instance to both login and handleLoginData.
 */
package com.tencent.mv.module.account.thirdparty;

import com.tencent.component.utils.event.Event.EventRank;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqAuthListener implements IUiListener {
    final QqAuthManager owner;

    QqAuthListener(QqAuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(UiError uiError) {
        QZoneLog.warn("QQAPI",
                "error occurs when auth with QQ, errorCode:" + uiError.errorCode + " errorMsg:"
                        + uiError.errorMessage + " errorDetail:" + uiError.errorDetail);

        postAuthFailed(uiError.errorCode, uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        // Cancelling posts no event, so subscribers waiting for a login result receive nothing in
        // this case.
        QZoneLog.warn("QQAPI", "cancel auth with QQ");
    }

    @Override
    public void onComplete(Object object) {
        // A null or non-JSON result is reported as a failure with code -1 and a null message.
        if (object == null || !(object instanceof JSONObject)) {
            QZoneLog.error("QQAPI", "error occurs when retrieve from object " + object);
            postAuthFailed(-1, null);
            return;
        }

        JSONObject jsonObject = (JSONObject) object;
        try {
            // getString and getLong throw JSONException when a key is absent or cannot be
            // converted, so a single bad field turns the whole result into a failure with code -1.
            String openId = jsonObject.getString("openid");
            String accessToken = jsonObject.getString("access_token");
            long expires = jsonObject.getLong("expires_in");

            postAuthSucceeded(openId, accessToken, expires);
        } catch (JSONException e) {
            // the response may hold the access token, so it is not logged
            QZoneLog.error("QQAPI", "error occurs when retrieve from object", e);
            postAuthFailed(-1, null);
        }
    }

    private void postAuthSucceeded(String openId, String accessToken, long expires) {
        EventSource eventSource = new EventSource("login");
        EventCenter
                .instance
                .post(eventSource, 2, EventRank.NORMAL, new Object[]{true,
                        openId, accessToken, Long.valueOf(expires)});

        QZoneLog.info("QQAPI", "onAuthSucceed.post event:" + eventSource);
    }

    private void postAuthFailed(int errorCode, String message) {
        EventSource eventSource = new EventSource("login");
        EventCenter.instance
                .post(eventSource, 2, EventRank.NORMAL, new Object[]{false,
                        errorCode, message});

        QZoneLog.info("QQAPI", "onAuthFailed");
    }
}
