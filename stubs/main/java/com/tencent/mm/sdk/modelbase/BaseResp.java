// Stand-in for the WeChat SDK (not available): an answer from WeChat (getType() = command type: 1 auth,
// 2 send message).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
