package com.tencent.wns.data.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;

/**
 * A command with business bytes whose result goes to a ProtocolCallback: WnsCode 0 gives
 * onSuccess(uin, BizCode, reply, true), where the reply is the QmfDownstream itself or, when a
 * reply struct class is given, that struct decoded from BusiBuff; any other WnsCode or a send
 * failure gives onError.
 */
public class ProtocolRequest extends ProtocolPacket {

    private final byte[] busiBuff;
    private final Class<? extends JceStruct> rspClass;
    ProtocolCallback protocolCallback;

    public ProtocolRequest(long uin, String command, byte[] busiBuff, Class<? extends JceStruct> rspClass,
                           ProtocolCallback callback) {
        super(uin);
        setCommand(command);
        this.busiBuff = busiBuff;
        this.rspClass = rspClass;
        this.protocolCallback = callback;
    }

    /** For callbacks that need the request itself; set before the request is sent. */
    public void setCallback(ProtocolCallback callback) {
        this.protocolCallback = callback;
    }

    @Override
    byte[] encodeBody() {
        return busiBuff;
    }

    @Override
    void onSuccess(QmfDownstream data) {
        if (protocolCallback == null) return;
        if (data.WnsCode != 0) {
            protocolCallback.onError(getUin(), data.WnsCode, data.WnsErrorMsg);
            return;
        }
        Object rsp = data;
        if (rspClass != null) {
            try {
                JceStruct s = rspClass.getDeclaredConstructor().newInstance();
                if (data.BusiBuff != null && data.BusiBuff.length > 0) s.readFrom(new JceInputStream(data.BusiBuff));
                rsp = s;
            } catch (Exception e) {
                protocolCallback.onError(getUin(), 529, "bad reply of " + getCommand());
                return;
            }
        }
        protocolCallback.onSuccess(getUin(), data.BizCode, rsp, true);
    }

    @Override
    void onFailure(int err, String errMsg) {
        if (protocolCallback != null) protocolCallback.onError(getUin(), err, errMsg);
    }
}
