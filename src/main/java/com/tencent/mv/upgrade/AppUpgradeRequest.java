/*
 * Builds a network request named "GetUpgradeInfo" whose body is a GetUpgradeInfoReq holding the
 * given code and platform, with its other fields set to null, zero and an empty string.
 */
package com.tencent.mv.upgrade;

import GARNERIX.GetUpgradeInfoReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;

public class AppUpgradeRequest extends TinNetworkRequest {

    public AppUpgradeRequest(int code, String platform) {
        super("GetUpgradeInfo", "Upgrade");
        addExtra("GetUpgradeInfo");
        this.req = new GetUpgradeInfoReq(null, code, platform, (byte)0, "");
    }
}
