// Stand-in for the WeChat SDK (not available): send-message request (scene 1 = timeline).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageReq extends BaseReq {
    public WXMediaMessage message;
    public int scene;

    @Override
    public int getType() {
        return 2;
    }
}
