// Stand-in for the WeChat SDK (not available): auth request (c = scope, d = state).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.d.a_2;

public class f extends a_2 {
    public String c;
    public String d;

    @Override
    public int a() {
        return 1;
    }
}
