package com.tencent.wns.data.protocol;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One WNS packet of a session: a command for a uin, framed as a WnsPacket whose body is a
 * QmfUpstream. The session matches the reply by getSeqNo(), which is new on every send;
 * getRequestSeq() stays the same across resends. Subclasses give the body and take the result.
 */
public class ProtocolPacket {

    /**
     * Told the result of a packet by its request sequence number.
     */
    public interface Callback {
        void onDataSendSuccess(int requestSeq, int wnsCode, Object rsp, boolean fromServer);

        void onDataSendFailed(int requestSeq, int errCode, String errMsg);
    }

    private static final AtomicInteger SEQ = new AtomicInteger(1);

    private final int requestSeq = SEQ.getAndIncrement();
    private volatile int seqNo = requestSeq;
    private final long uin;
    private String command = "";
    private QmfDownstream response;

    public volatile int sessionNo;
    public Callback callback;
    /** Milliseconds from the first send until the packet fails with a timeout. */
    public int timeout = 30000;
    /** Sends left after a lost connection. */
    public int retryLeft = 0;
    public long firstSendTime;
    public RetryInfo retryInfo;
    public QmfTokenInfo token;

    public ProtocolPacket(long uin) {
        this.uin = uin;
    }

    public long getUin() {
        return uin;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getRequestSeq() {
        return requestSeq;
    }

    /** The reply or push this packet was built from, null before a reply arrives. */
    public QmfDownstream getResponse() {
        return response;
    }

    byte[] encodeBody() {
        return null;
    }

    void onSuccess(QmfDownstream data) {
    }

    void onFailure(int err, String errMsg) {
    }

    /**
     * Builds the frame for the next send: a new sequence number, requestType 0, the given flag and
     * a plain body (this code has no cipher).
     */
    public byte[] encode(int flag, boolean plain) {
        seqNo = SEQ.getAndIncrement();
        com.tencent.wns.jce.QMF_PROTOCAL.QmfUpstream up = new com.tencent.wns.jce.QMF_PROTOCAL.QmfUpstream();
        up.Seq = seqNo;
        up.Uin = uin;
        up.ServiceCmd = command;
        up.BusiBuff = encodeBody();
        up.Token = token;
        up.Retry = retryInfo;
        JceOutputStream os = new JceOutputStream();
        up.writeTo(os);
        WnsPacket packet = new WnsPacket();
        packet.setFlag((char) flag);
        packet.setEncodeVersion(plain ? (byte) 0 : (byte) 2);
        packet.setSequence(seqNo);
        packet.setUin(uin);
        packet.setCmdName(command);
        packet.setBody(os.toByteArray());
        return packet.toBytes();
    }

    /** Delivers a reply (or, for a push, keeps it for getResponse()). */
    public final void done(QmfDownstream rsp) {
        response = rsp;
        try {
            onSuccess(rsp);
        } catch (RuntimeException e) {
            Logger.error("ProtocolPacket", this + " result handling failed", e);
        }
    }

    public final void fail(int err, String errMsg) {
        try {
            onFailure(err, errMsg);
        } catch (RuntimeException e) {
            Logger.error("ProtocolPacket", this + " failure handling failed", e);
        }
    }

    @Override
    public String toString() {
        return "[S:" + seqNo + " R:" + requestSeq + " " + command + " uin=" + uin + "]";
    }
}
