/*
 * Starts OAuth for an open id. auth checks the input and the network, derives a uin from the open
 * id with AuthHelper.accountToUin and caches an OAuthAccount for it. It then either refreshes the
 * ticket through WeChatTicketCallback or calls requestOAuth with type 0, and WeChatAuthCallback
 * receives the result either way.
 */
package com.tencent.wns.auth;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.oauth.OAuthAccount;

public class WeChatAuthHelper extends BaseOAuthHelper {

    private static final AuthHelper instance = new WeChatAuthHelper();

    public static AuthHelper getInstance() {
        return instance;
    }

    @Override
    public int auth(BundleResponseContext request, IServiceCallback callback) {
        // Only the open id is required: null or empty gives 522 and no network gives 519, each
        // returning -1 before anything is cached.
        if ((request == null) || request.getOpenId() == null || request.getOpenId().length() < 1) {
            notifyFailure(callback, 0, 522, "");
            return -1;
        } else {
            if (!NetworkState.isAvailable()) {
                notifyFailure(callback, 0, 519, "");
                return -1;
            }
        }

        String openId = request.getOpenId();
        int appId = request.getAppId();

        OAuthAccount _request = new OAuthAccount();
        _request.setAccount(openId);
        _request.setAppId(appId);

        long qq = AuthHelper.accountToUin(openId);
        _request.setUserId(new UserId(openId, qq));
        AccountCache.getInstance().put(openId, _request);

        ProtocolCallback authCallback = new WeChatAuthCallback(this, appId, callback);

        byte[] extra = request.getExtraData();

        // request OAuth directly unless a ticket refresh was started first
        if (!refreshTicketIfNeeded(openId, qq, new WeChatTicketCallback(this, openId, qq, authCallback, appId, extra, callback))) {
            // The app id is passed in the login type position of requestOAuth.
            requestOAuth(0, openId, qq, authCallback, appId, extra);
        }

        return 0;
    }

}
