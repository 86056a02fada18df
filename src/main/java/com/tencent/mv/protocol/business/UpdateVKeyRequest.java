/*
 * Builds an UpdateVKeyReq request with no fields set, passing "UpdateVKey" and "Feed" to the base
 * request and using "UpdateVKey" as its extra key.
 */
package com.tencent.mv.protocol.business;

import GARNERIX.UpdateVKeyReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class UpdateVKeyRequest extends TinNetworkRequest {

    public UpdateVKeyRequest() {
        super("UpdateVKey", "Feed");
        addExtra("UpdateVKey");
        UpdateVKeyReq request = new UpdateVKeyReq();
        this.req = request;
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }
}
