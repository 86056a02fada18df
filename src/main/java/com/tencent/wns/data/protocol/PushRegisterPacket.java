/*
 * Builds a push registration request. The static body() encodes the arguments as a
 * WnsCmdPushRegisterReq before the superclass constructor runs, and the same values, except scene,
 * are kept in final fields so a result can be compared with them later. No reply struct class is
 * passed, so the callback's reply is the QmfDownstream itself.
 */
package com.tencent.wns.data.protocol;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdPushRegisterReq;

/**
 * Push registration (wns.pushregister). It keeps the arguments it was sent with, so the result
 * can be checked against the servant's current ones.
 */
public class PushRegisterPacket extends ProtocolRequest {

    public final boolean pushEnable;
    public final int pushFlag;
    public final String xiaomiId;
    public final String huaweiId;

    public PushRegisterPacket(long uin, boolean pushEnable, int pushFlag, short scene, String xiaomiId,
                              String huaweiId, ProtocolCallback callback) {
        // body() has to be static because it runs inside the super call, before any instance field
        // is assigned.
        super(uin, "wns.pushregister", body(pushEnable, pushFlag, scene, xiaomiId, huaweiId), null, callback);
        this.pushEnable = pushEnable;
        this.pushFlag = pushFlag;
        this.xiaomiId = xiaomiId;
        this.huaweiId = huaweiId;
    }

    private static byte[] body(boolean pushEnable, int pushFlag, short scene, String xiaomiId, String huaweiId) {
        WnsCmdPushRegisterReq req = new WnsCmdPushRegisterReq();
        req.pushEnable = pushEnable;
        req.pushFlag = pushFlag;
        req.scene = scene;
        req.xiaomiId = xiaomiId;
        req.huaweiId = huaweiId;
        JceOutputStream os = new JceOutputStream();
        req.writeTo(os);
        return os.toByteArray();
    }
}
