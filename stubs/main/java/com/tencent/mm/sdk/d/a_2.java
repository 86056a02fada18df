// Stand-in for the WeChat SDK (not available): base of a request sent to WeChat.
package com.tencent.mm.sdk.d;

public abstract class a_2 {
    /** transaction */
    public String a;

    /** command type: 1 auth, 2 send message */
    public abstract int a();
}
