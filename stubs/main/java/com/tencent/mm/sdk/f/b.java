// Stand-in for the WeChat SDK (not available): receives requests (a(req)) and answers (a(resp)).
package com.tencent.mm.sdk.f;

import com.tencent.mm.sdk.d.a_2;

public interface b {
    void a(a_2 req);

    void a(com.tencent.mm.sdk.d.b resp);
}
