/*
 * Builds a GetArtistProfile request for the Profile service. It either restores the request from a
 * Parcel through the superclass or builds it from four arguments. Those arguments go into a
 * GetArtistProfileReq struct and into the key that addExtra attaches. CREATOR lets Android rebuild
 * the request from a Parcel.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetArtistProfileReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetArtistProfileRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<GetArtistProfileRequest> CREATOR = new ArtistProfileRequestCreator();

    public GetArtistProfileRequest(Parcel parcel) {
        super(parcel);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public GetArtistProfileRequest(long artistId, int dataType, long tagId, long parentId) {
        super("GetArtistProfile", "Profile");
        addExtra(buildKey(artistId, dataType, tagId, parentId));
        GetArtistProfileReq request = new GetArtistProfileReq();
        request.artistId = artistId;
        request.dataType = dataType;
        request.tagId = tagId;
        request.parentId = parentId;
        QZoneLog.info("GetArtistProfileRequest", "aid:" + request.artistId + ", datatype:" + dataType + ", tagId:" + tagId + ", parentId:" + parentId);
        this.req = request;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Every argument is in the key, so requests that differ in any one of them get different keys.
     * For example, artist 5, dataType 2, tag 0, parent 9 gives GetArtistProfile_5_2_0_9.
     */
    public String buildKey(long id, int dataType, long tagId, long parentId) {
        return "GetArtistProfile_" + id + "_" + dataType + "_" + tagId + "_" + parentId;
    }
}
