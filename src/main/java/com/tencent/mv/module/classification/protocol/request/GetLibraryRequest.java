/*
 * Builds the GetLibrary network request by passing the command name and "Library" to
 * TinNetworkRequest, then attaching a GetLibraryReq whose fields are all left unset.
 */
package com.tencent.mv.module.classification.protocol.request;

import GARNERIX.GetLibraryReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 模块请求包装器
 */
public class GetLibraryRequest extends TinNetworkRequest {
    public GetLibraryRequest() {
        super("GetLibrary", "Library");
        addExtra("GetLibrary");
        GetLibraryReq request = new GetLibraryReq();
        this.req = request;
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }
}
