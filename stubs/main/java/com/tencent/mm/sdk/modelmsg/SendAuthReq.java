// Stand-in for the WeChat SDK (not available): auth request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuthReq extends BaseReq {
    public String scope;
    public String state;

    @Override
    public int getType() {
        return 1;
    }
}
