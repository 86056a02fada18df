/*
 * Tracks one request's response: its status, which starts as not returned, its creation time in
 * milliseconds, and the payload that RefreshTask later posts.
 */
package com.tencent.mv.service;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ResponseRecord {
    public TinListService.ERspStatus status;
    public Long timeStamp;
    public Object data;
    final TinListService service;

    public ResponseRecord(TinListService service) {
        this.service = service;
        this.timeStamp = System.currentTimeMillis();
        this.status = TinListService.ERspStatus.E_RSP_NOT_RETURN;
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
