/*
 * Builds a GetAlbumDetail request for the Profile service. It either restores the request from a
 * Parcel through the superclass or builds it from an album id. The built request gets a key from
 * buildKey attached with addExtra, and its GetAlbumDetailReq struct carries the id. CREATOR lets
 * Android rebuild the request from a Parcel.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetAlbumDetailReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetAlbumDetailRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<GetAlbumDetailRequest> CREATOR = new AlbumDetailRequestCreator();

    public GetAlbumDetailRequest(Parcel parcel) {
        super(parcel);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public GetAlbumDetailRequest(long albumId) {
        super("GetAlbumDetail", "Profile");
        addExtra(buildKey(albumId));
        GetAlbumDetailReq request = new GetAlbumDetailReq();
        request.albumId = albumId;
        QZoneLog.info("GetArtistProfileRequest", "aid:" + request.albumId);
        this.req = request;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * The key is the album id appended to a fixed prefix; for example, id 42 gives
     * GetAlbumDetail_42.
     */
    public String buildKey(long id) {
        return "GetAlbumDetail_" + id;
    }
}
