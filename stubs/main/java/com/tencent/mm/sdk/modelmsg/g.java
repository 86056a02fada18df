// Stand-in for the WeChat SDK (not available): auth answer (e = code).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.d.b;

public class g extends b {
    public String e;

    public g() {
        super(1);
    }
}
