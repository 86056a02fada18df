package com.tencent.wns.session;

/**
 * A push frame whose command is not wns.push: its command, business bytes and extras.
 */
class PushPayload {
    private final String command;
    private final byte[] data;
    private final Object extra;

    PushPayload(String command, byte[] data, Object extra) {
        this.command = command;
        this.data = data;
        this.extra = extra;
    }

    String getCommand() {
        return command;
    }

    byte[] getData() {
        return data;
    }

    Object getExtra() {
        return extra;
    }
}
