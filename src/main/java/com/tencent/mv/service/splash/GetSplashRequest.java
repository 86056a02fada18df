/*
 * Builds the network request for splash data. It passes "GetSplash" and "Profile" to the base
 * request, tags it "GetSplash", and sends an empty GetSplashReq body.
 */
package com.tencent.mv.service.splash;

import GARNERIX.GetSplashReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetSplashRequest extends TinNetworkRequest
{
    /**
     * Log tag shared by every class in the splash package.
     */
    static final String TAG = GetSplashRequest.class.getSimpleName();

    public GetSplashRequest() {
        super("GetSplash", "Profile");
        addExtra("GetSplash");
        this.req = new GetSplashReq();
        // referencing the hack class keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
