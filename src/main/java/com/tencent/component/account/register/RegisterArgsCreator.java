package com.tencent.component.account.register;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link RegisterBasic$RegisterArgs}.
 */
final class RegisterArgsCreator implements Parcelable.Creator<RegisterBasic$RegisterArgs> {

	/**
	 * Parcel creator for register args.
	 */
	@Override
	public RegisterBasic$RegisterArgs createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public RegisterBasic$RegisterArgs[] newArray(int size) {
		return newArrayOfSize(size);
	}

	public RegisterBasic$RegisterArgs readFromParcel(Parcel source) {
		RegisterBasic$RegisterArgs args = new RegisterBasic$RegisterArgs();
		// Order username, password, extras must match writeToParcel; any drift corrupts the fields
		// after it.
		args.username = source.readString();
		args.password = source.readString();
		args.extras = source.readBundle();
		return args;
	}

	public RegisterBasic$RegisterArgs[] newArrayOfSize(int size) {
		return new RegisterBasic$RegisterArgs[size];
	}

}
