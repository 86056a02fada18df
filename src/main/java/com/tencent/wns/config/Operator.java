package com.tencent.wns.config;

/**
 * Network operators with the codes WNS reports for them.
 */
public enum Operator {
    Unknown(0), WIFI(1), CMCT(3), Unicom(5), CMCC(8);

    private final int code;

    Operator(int code) {
        this.code = code;
    }

    public int operatorCode() {
        return code;
    }
}
