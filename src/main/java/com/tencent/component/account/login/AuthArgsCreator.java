package com.tencent.component.account.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for auth args; fields must be read in the order they were written.
 */
final class AuthArgsCreator implements Parcelable.Creator<LoginBasic.AuthArgs> {
    @Override
    public LoginBasic.AuthArgs createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public LoginBasic.AuthArgs[] newArray(int size) {
        return newArrayOfSize(size);
    }

    public LoginBasic.AuthArgs readFromParcel(Parcel source) {
        LoginBasic.AuthArgs authArgs = new LoginBasic.AuthArgs();
        // Order id, password, type, time as a long, token, then expireTime as a long; a mismatch
        // shifts every later field.
        authArgs.id = source.readString();
        authArgs.password = source.readString();
        authArgs.type = source.readString();
        authArgs.time = source.readLong();
        authArgs.token = source.readString();
        authArgs.expireTime = source.readLong();
        return authArgs;
    }

    public LoginBasic.AuthArgs[] newArrayOfSize(int size) {
        return new LoginBasic.AuthArgs[size];
    }
}
