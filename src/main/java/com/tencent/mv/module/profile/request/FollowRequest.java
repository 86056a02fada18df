/*
 * Builds the follow or unfollow network request. The constructor packs the artist id, the follow
 * flag as a byte and the user type into a FollowReq, and stores it in the inherited req field. The
 * Parcel constructor and CREATOR let the request be rebuilt from a Parcel.
 */
package com.tencent.mv.module.profile.request;

import GARNERIX.CommpassData;
import GARNERIX.FollowReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

public class FollowRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<FollowRequest> CREATOR = new FollowRequestCreator();

    public FollowRequest(long identify, boolean isFollow, int userType, Map<Integer, String> compassData) {
        super("Follow", "Profile", true);
        FollowReq r = new FollowReq();

        r.identify = identify;
        r.isFollow = (byte) (isFollow ? 1 : 0);
        r.userType = userType;

        r.compassData = new CommpassData();
        r.compassData.compassDataList = new ArrayList<>();
        // The report map is wrapped as the only entry of the CommpassData list.
        r.compassData.compassDataList.add(compassData);

        this.req = r;
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    /**
     * Rebuilds from a Parcel through TinNetworkRequest's Parcel constructor; no FollowReq is built
     * here.
     */
    public FollowRequest(Parcel in) {
        super(in);
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
