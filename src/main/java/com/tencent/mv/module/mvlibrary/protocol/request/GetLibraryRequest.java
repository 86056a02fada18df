/*
 * Builds the GetLibrary command request under "Library", with an empty GetLibraryReq as its body.
 */
package com.tencent.mv.module.mvlibrary.protocol.request;

import GARNERIX.GetLibraryReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;

public class GetLibraryRequest extends TinNetworkRequest {

    public GetLibraryRequest() {
        super("GetLibrary", "Library");
        setCommand("GetLibrary");
        this.req = new GetLibraryReq();
    }
}
