/*
 * Builds a GetLibraryDetail request for the Library service. Each constructor copies its arguments
 * into a GetLibraryDetailReq and tags the request with a key through addExtra. The second
 * constructor also sends a parent id and a title.
 */
package com.tencent.mv.service.mvLibrary;

import GARNERIX.GetLibraryDetailReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetLibraryDetailRequest extends TinNetworkRequest {
    public GetLibraryDetailRequest(int sourceType, long id, byte sortType) {
        super("GetLibraryDetail", "Library");
        addExtra("GetLibraryDetail_" + sourceType + "_" + id + "_" + sortType);
        GetLibraryDetailReq request = new GetLibraryDetailReq();
        request.sourceType = sourceType;
        request.id = id;
        request.sortType = sortType;
        this.req = request;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public GetLibraryDetailRequest(int sourceType, long id, byte sortType, long parentId, String title) {
        super("GetLibraryDetail", "Library");
        // This key puts parentId before sortType. For example, source 1, id 7, sort 0, parent 3
        // gives GetLibraryDetail_1_7_3_0, so it never matches a key from the first constructor.
        addExtra("GetLibraryDetail_" + sourceType + "_" + id + "_" + parentId + "_" + sortType);
        GetLibraryDetailReq request = new GetLibraryDetailReq();
        request.sourceType = sourceType;
        request.id = id;
        request.sortType = sortType;
        // The cast keeps only the low 32 bits of parentId, so a value outside the int range is
        // sent changed.
        request.parentId = (int) parentId;
        request.title = title;
        this.req = request;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
