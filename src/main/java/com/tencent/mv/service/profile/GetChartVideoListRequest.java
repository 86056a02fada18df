/*
 * Builds a GetChartVideoList request for the Profile service for one artist. It either restores
 * the request from a Parcel through the superclass or builds it from an artist id. The built
 * request gets a key from buildKey attached with addExtra, and its GetChartVideoListReq struct
 * carries the id. CREATOR lets Android rebuild the request from a Parcel.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetChartVideoListReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetChartVideoListRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<GetChartVideoListRequest> CREATOR = new ChartVideoListRequestCreator();

    public GetChartVideoListRequest(Parcel parcel) {
        super(parcel);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public GetChartVideoListRequest(long artistId) {
        super("GetChartVideoList", "Profile");
        addExtra(buildKey(artistId));
        GetChartVideoListReq request = new GetChartVideoListReq();
        request.artistId = artistId;
        QZoneLog.info("GetChartVideoListReq", "aid:" + request.artistId);
        this.req = request;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * The key is the artist id appended to a fixed prefix; for example, artist 8 gives
     * GetChartVideoList_8.
     */
    public String buildKey(long artistId) {
        return "GetChartVideoList_" + artistId;
    }
}
