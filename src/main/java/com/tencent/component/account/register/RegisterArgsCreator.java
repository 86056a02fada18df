/*
 * Rebuilds RegisterArgs from a parcel by reading username, password and extras in the same order
 * writeToParcel writes them. Swapping any read would hand each field another field's data.
 */
package com.tencent.component.account.register;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link RegisterArgs}.
 */
final class RegisterArgsCreator implements Parcelable.Creator<RegisterArgs> {

	@Override
	public RegisterArgs createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public RegisterArgs[] newArray(int size) {
		return newArrayOfSize(size);
	}

	public RegisterArgs readFromParcel(Parcel source) {
		RegisterArgs args = new RegisterArgs();
		args.username = source.readString();
		args.password = source.readString();
		args.extras = source.readBundle();
		return args;
	}

	public RegisterArgs[] newArrayOfSize(int size) {
		return new RegisterArgs[size];
	}

}
