/*
 * Builds the request for one keyword's search results. SearchActionListener stores the instance on
 * the fragment so that load-more can page through the same object.
 */
package com.tencent.mv.module.search.ui;

import GARNERIX.GetSearchResultReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetSearchResultRequest extends TinNetworkRequest {
    public GetSearchResultRequest(String keyword) {
        super("GetSearchResult", "Search");
        addExtra("GetSearchResult");
        GetSearchResultReq req = new GetSearchResultReq();
        // Only the keyword is set in the body, exactly as given.
        req.keyword = keyword;
        this.req = req;
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
