/*
 * Builds a GetVideoSetDetail request for the Detail service. It either restores the request from a
 * Parcel through the superclass or builds it from a video set id string. The built request gets a
 * key from buildKey attached with addExtra, and its GetVideoSetDetailReq struct carries the id.
 * CREATOR lets Android rebuild the request from a Parcel.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetVideoSetDetailReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetVideoSetDetailRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<GetVideoSetDetailRequest> CREATOR = new GetVideoSetDetailRequestCreator();

    public GetVideoSetDetailRequest(Parcel parcel) {
        super(parcel);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public GetVideoSetDetailRequest(String videoSetId) {
        super("GetVideoSetDetail", "Detail");
        addExtra(buildKey(videoSetId));
        GetVideoSetDetailReq request = new GetVideoSetDetailReq();
        request.videoSetId = videoSetId;
        QZoneLog.info("GetVideoSetDetailRequest", "videoSetId:" + request.videoSetId);
        this.req = request;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * String concatenation turns a null id into the text null, giving GetVideoSetDetail_null
     * instead of an exception.
     */
    public String buildKey(String videoSetId) {
        return "GetVideoSetDetail_" + videoSetId;
    }
}
