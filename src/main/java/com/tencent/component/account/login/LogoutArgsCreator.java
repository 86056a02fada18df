/*
 * Rebuilds LogoutArgs from a parcel by reading the id string and then the extras bundle. The reads
 * must follow the order the args were written in, since a parcel carries no field names.
 */
package com.tencent.component.account.login;

import android.os.Parcel;
import android.os.Parcelable;

final class LogoutArgsCreator implements Parcelable.Creator<LoginBasic.LogoutArgs> {
    @Override
    public LoginBasic.LogoutArgs createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public LoginBasic.LogoutArgs[] newArray(int size) {
        return newArrayOfSize(size);
    }

    public LoginBasic.LogoutArgs readFromParcel(Parcel source) {
        LoginBasic.LogoutArgs args = new LoginBasic.LogoutArgs();
        args.id = source.readString();
        args.extras = source.readBundle();
        return args;
    }

    public LoginBasic.LogoutArgs[] newArrayOfSize(int size) {
        return new LoginBasic.LogoutArgs[size];
    }
}
