/*
 * Builds the gift update request body when the object is created and hands it to the base class
 * for sending. CREATOR lets the request be rebuilt from a Parcel through the base class's Parcel
 * constructor.
 */
package com.tencent.mv.protocol.business;

import GARNERIX.CommpassData;
import GARNERIX.UpdateGiftReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.protocol.request.TinNetworkRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adds or cancels the user's gift, sent as command "UpdateGift" in "Operation" through the outbox.
 */
public class UpdateGiftRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<UpdateGiftRequest> CREATOR = new Parcelable.Creator<UpdateGiftRequest>() {
        public UpdateGiftRequest createFromParcel(Parcel in) {
            return new UpdateGiftRequest(in);
        }

        public UpdateGiftRequest[] newArray(int size) {
            return new UpdateGiftRequest[size];
        }
    };

    public UpdateGiftRequest(byte updateType, Map<Integer, String> compassData) {
        super("UpdateGift", "Operation", true);
        addExtra("UpdateGift");
        UpdateGiftReq r = new UpdateGiftReq();
        r.updateType = updateType;
        // The requester used as user id comes from the base class and is read here in the
        // constructor.
        r.userId = getRequester();
        r.compassData = new CommpassData();
        r.compassData.compassDataList = new ArrayList<>();
        // The caller's map is added, not copied, as the list's only entry, so later changes to
        // that map show in the request.
        r.compassData.compassDataList.add(compassData);
        this.req = r;
    }

    public UpdateGiftRequest(Parcel in) {
        super(in);
    }
}
