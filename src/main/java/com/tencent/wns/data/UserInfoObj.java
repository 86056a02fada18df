/*
 * A profile with public fields, passed as a Parcelable. writeToParcel and createFromParcel share
 * the order nickName, logo, gender.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User profile fields passed between sign-in screens.
 */
public class UserInfoObj implements Parcelable {
    public String nickName;
    public String logo;
    public int gender;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(logo);
        dest.writeInt(gender);
    }

    public static final Parcelable.Creator<UserInfoObj> CREATOR = new Parcelable.Creator<UserInfoObj>() {
        @Override
        public UserInfoObj createFromParcel(Parcel in) {
            // Uses the implicit default constructor, then fills the fields in the order they were
            // written.
            UserInfoObj o = new UserInfoObj();
            o.nickName = in.readString();
            o.logo = in.readString();
            o.gender = in.readInt();
            return o;
        }

        @Override
        public UserInfoObj[] newArray(int size) {
            return new UserInfoObj[size];
        }
    };
}
