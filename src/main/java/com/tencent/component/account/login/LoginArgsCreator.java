/*
 * Rebuilds LoginArgs from a parcel by reading id, password and type as strings, then the extras
 * bundle. The reads must match the writer's order, since a parcel carries no field names and a
 * swap hands each field another field's data.
 */
package com.tencent.component.account.login;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginArgsCreator implements Parcelable.Creator<LoginBasic.LoginArgs> {
    @Override
    public LoginBasic.LoginArgs createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public LoginBasic.LoginArgs[] newArray(int size) {
        return newArrayOfSize(size);
    }

    public LoginBasic.LoginArgs readFromParcel(Parcel source) {
        LoginBasic.LoginArgs args = new LoginBasic.LoginArgs();
        args.id = source.readString();
        args.password = source.readString();
        args.type = source.readString();
        args.extras = source.readBundle();
        return args;
    }

    public LoginBasic.LoginArgs[] newArrayOfSize(int size) {
        return new LoginBasic.LoginArgs[size];
    }
}
