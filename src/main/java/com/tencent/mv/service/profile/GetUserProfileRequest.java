/*
 * Builds a GetUserProfile request for the Profile service. It either restores the request from a
 * Parcel through the superclass or builds it from a user id and a favorite type. Both values go
 * into a GetUserProfileReq struct and into the key that addExtra attaches. CREATOR lets Android
 * rebuild the request from a Parcel.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetUserProfileReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetUserProfileRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<GetUserProfileRequest> CREATOR = new GetUserProfileRequestCreator();

    public GetUserProfileRequest(Parcel parcel) {
        super(parcel);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public GetUserProfileRequest(long uid, int reqFavoriteType) {
        super("GetUserProfile", "Profile");
        addExtra(buildKey(uid, reqFavoriteType));
        GetUserProfileReq request = new GetUserProfileReq();
        request.uid = uid;
        request.reqfavoriteType = reqFavoriteType;
        QZoneLog.info("GetUserProfileRequest", "uid:" + request.uid + ", type:" + request.reqfavoriteType);
        this.req = request;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Both values are in the key; for example, uid 100 with type 1 gives GetUserProfile_100_1.
     */
    public String buildKey(long uid, int reqFavoriteType) {
        return "GetUserProfile_" + uid + "_" + reqFavoriteType;
    }
}
