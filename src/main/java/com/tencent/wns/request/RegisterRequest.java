/*
 * Sends one "wns.register" request whose WnsCmdLoginReq carries the uid as account plus the app
 * id, and maps the reply to a RegisterResult for the listener. A success needs a decoded reply: a
 * null one becomes code 525, while failures reported through onError keep their own code and
 * message. finish() reads the listener when the reply arrives, so set it before send().
 */
package com.tencent.wns.request;

import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolRequest;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.util.JceCodec;

/**
 * Registers an anonymous account with the WNS server ("wns.register").
 */
public class RegisterRequest {
    private final String uid;
    private final int appId;
    private OnRegisterListener listener;

    public RegisterRequest(String uid, int appId) {
        this.uid = uid;
        this.appId = appId;
    }

    public String getUid() {
        return uid;
    }

    public void setListener(OnRegisterListener listener) {
        this.listener = listener;
    }

    public void send() {
        WnsCmdLoginReq req = new WnsCmdLoginReq();
        req.account = uid;
        req.appId = appId;
        SessionManager.getInstance().send(new ProtocolRequest(0, "wns.register", JceCodec.encode(req), WnsCmdLoginRsp.class, new ProtocolCallback() {
            @Override
            public void onSuccess(long u, int bizCode, Object rsp, boolean fromServer) {
                WnsCmdLoginRsp login = (WnsCmdLoginRsp) rsp;
                // The server time recorded is the device clock when the reply arrives, not a value
                // from the reply.
                finish(login == null ? new RegisterResult(525, null, null, 0, 0)
                        : new RegisterResult(0, null, login.uid, login.uin, System.currentTimeMillis()));
            }

            @Override
            public void onDataReceived(long u, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long u, int err, String msg) {
                // Failures carry no uid, uin 0 and time 0.
                finish(new RegisterResult(err, msg, null, 0, 0));
            }
        }), 30000, 1);
    }

    private void finish(RegisterResult result) {
        if (listener != null) {
            listener.onRegisterFinished(this, result);
        }
    }
}
