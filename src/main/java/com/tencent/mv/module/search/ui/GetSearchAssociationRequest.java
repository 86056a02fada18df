/*
 * Builds the network request that asks the Search service for associations matching the typed
 * words.
 */
package com.tencent.mv.module.search.ui;

import GARNERIX.GetSearchAssociationReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetSearchAssociationRequest extends TinNetworkRequest {
    public GetSearchAssociationRequest(String words) {
        // The request name equals the decoder key registered in SearchFragment and the prime key
        // set by AssociationResponseParser.
        super("GetSearchAssociation", "Search");
        addExtra("GetSearchAssociation");
        GetSearchAssociationReq req = new GetSearchAssociationReq();
        // The words are copied as given, so null or empty text goes into the body unchanged.
        req.words = words;
        this.req = req;
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
