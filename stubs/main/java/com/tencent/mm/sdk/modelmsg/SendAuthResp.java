// Stand-in for the WeChat SDK (not available): auth answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuthResp extends BaseResp {
    public String code;

    public SendAuthResp() {
        super(1);
    }
}
