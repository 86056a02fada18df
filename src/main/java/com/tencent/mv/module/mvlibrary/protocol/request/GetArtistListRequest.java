/*
 * Builds the request for the GetArtistList command under "Profile". The area, attribute and
 * alphabet filter ids are copied unchanged into a GetArtistListReq body, which is stored in the
 * inherited req field.
 */
package com.tencent.mv.module.mvlibrary.protocol.request;

import GARNERIX.GetArtistListReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;

public class GetArtistListRequest extends TinNetworkRequest {

    public GetArtistListRequest(int areaId, int attributesId, int alphabetId) {
        super("GetArtistList", "Profile");
        setCommand("GetArtistList");
        GetArtistListReq getArtistListReq = new GetArtistListReq();
        getArtistListReq.areaId = areaId;
        getArtistListReq.attributesId = attributesId;
        getArtistListReq.alphabetId = alphabetId;
        this.req = getArtistListReq;
    }
}
