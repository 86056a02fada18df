/*
 * Builds the request for the hot tag list, which SearchFragment sends once when its view is
 * created.
 */
package com.tencent.mv.module.search.ui;

import GARNERIX.GetSearchHotTagReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetSearchHotTagRequest extends TinNetworkRequest {
    public GetSearchHotTagRequest() {
        super("GetSearchHotTag", "Search");
        addExtra("GetSearchHotTag");
        // No body fields are set, so every hot-tag request carries the same body apart from what
        // the base class adds.
        this.req = new GetSearchHotTagReq();
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
