/*
 * Builds the GetArtistList network request. The constructor passes the command name and "Profile"
 * to TinNetworkRequest, then fills a GetArtistListReq with the area, attribute and alphabet ids
 * and stores it in the inherited req field.
 */
package com.tencent.mv.module.classification.protocol.request;

import GARNERIX.GetArtistListReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 艺人列表请求包装器
 */
public class GetArtistListRequest extends TinNetworkRequest {

    public GetArtistListRequest(int areaId, int attributeId, int alphabetId) {
        super("GetArtistList", "Profile");
        addExtra("GetArtistList");

        GetArtistListReq request = new GetArtistListReq();
        request.areaId = areaId;
        request.attributesId = attributeId;
        request.alphabetId = alphabetId;
        // dataType is fixed at 1 for every request built here, and callers cannot change it
        // through this constructor.
        request.dataType = 1;
        this.req = request;
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }
}
