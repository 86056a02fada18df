// Stand-in for the WeChat SDK (not available): send-message request (c = message, d = scene,
// 1 = timeline).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.d.a_2;

public class i extends a_2 {
    public WXMediaMessage c;
    public int d;

    @Override
    public int a() {
        return 2;
    }
}
