package com.tencent.wns.data.protocol;

/**
 * Speed-test probe (wns.echo): a body of the asked length starting with the test's start time;
 * the server answers with a frame of the same command.
 */
public class EchoRequest extends ProtocolPacket {

    private final long startTime;
    private final int length;

    public EchoRequest(long startTime, int length) {
        super(0);
        setCommand("wns.echo");
        this.startTime = startTime;
        this.length = length;
    }

    @Override
    byte[] encodeBody() {
        byte[] body = new byte[Math.max(length, 8)];
        for (int i = 0; i < 8; i++) {
            body[i] = (byte) (startTime >>> (56 - 8 * i));
        }
        return body;
    }
}
