// Stand-in for the WeChat SDK (not available): an answer from WeChat (a = errCode, b = errStr,
// c = transaction, d = openId; a() = command type: 1 auth, 2 send message).
package com.tencent.mm.sdk.d;

public class b {
    public int a;
    public String b;
    public String c;
    public String d;
    private final int type;

    public b(int type) {
        this.type = type;
    }

    public int a() {
        return type;
    }
}
