// Stand-in for the WeChat SDK (not available): receives requests and answers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface WXApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
