/*
 * Builds the like or unlike request for videos and video sets. Both id lists are stored in the
 * LikeVideoReq by reference, not copied, along with the like flag as a byte and the type. The
 * report map becomes the only entry of its CommpassData list. A Parcel constructor and CREATOR
 * support rebuilding from a Parcel.
 */
package com.tencent.mv.module.profile.request;

import GARNERIX.CommpassData;
import GARNERIX.LikeVideoReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

public class LikeVideoRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<LikeVideoRequest> CREATOR = new LikeVideoRequestCreator();

    public LikeVideoRequest(ArrayList<Long> mvList, ArrayList<String> mvSetList, boolean isLike, int type, Map<Integer, String> compassData) {
        super("LikeVideo", "Detail", true);
        LikeVideoReq r = new LikeVideoReq();

        // The lists may be null or empty; they are passed as given, with no check.
        r.videoIdList = mvList;
        r.videoSetIdList = mvSetList;
        r.isLike = (byte) (isLike ? 1 : 0);
        r.type = type;

        r.compassData = new CommpassData();
        r.compassData.compassDataList = new ArrayList<>();
        r.compassData.compassDataList.add(compassData);

        this.req = r;
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    /**
     * Used by LikeVideoRequestCreator; all restoring is left to the TinNetworkRequest Parcel
     * constructor.
     */
    public LikeVideoRequest(Parcel in) {
        super(in);
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
