// Stand-in for the WeChat SDK (not available): base of a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** command type: 1 auth, 2 send message */
    public abstract int getType();
}
