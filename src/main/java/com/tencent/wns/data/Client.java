/*
 * Carries the app's id, two tags and version code as a Parcelable built empty and filled through
 * setters. Only appId has a getter; the other fields are seen only through toString or the parcel.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identity of the app using WNS, handed to the service when it binds.
 */
public class Client implements Parcelable {
    private int appId;
    private String sdkTag;
    private String appTag;
    private int versionCode;

    public Client() {
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setSdkTag(String sdkTag) {
        this.sdkTag = sdkTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // A tag that was never set prints as null.
        return "Client[appId=" + appId + ", sdkTag=" + sdkTag + ", appTag=" + appTag + ", version=" + versionCode + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire order: createFromParcel reads appId, sdkTag, appTag,
        // versionCode in the same sequence, so adding a field means changing both places together.
        dest.writeInt(appId);
        dest.writeString(sdkTag);
        dest.writeString(appTag);
        dest.writeInt(versionCode);
    }

    public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel in) {
            // The anonymous creator can assign the private fields directly, so it needs no
            // setters.
            Client c = new Client();
            c.appId = in.readInt();
            c.sdkTag = in.readString();
            c.appTag = in.readString();
            c.versionCode = in.readInt();
            return c;
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };
}
