/*
 * Network request asking for gift status of a given type. It registers an extra tag, then stores a
 * GetGiftStatusReq whose first argument is null.
 */
package com.tencent.mv.module.profile.request;

import GARNERIX.GetGiftStatusReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetGiftStatusRequest extends TinNetworkRequest {

    public GetGiftStatusRequest(int type) {
        super("GetGiftStatus", "Operation");
        addExtra("GetGiftStatus");
        this.req = new GetGiftStatusReq(null, type);
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

}
