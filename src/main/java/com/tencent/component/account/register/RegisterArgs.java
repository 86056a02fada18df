/*
 * Holds a username, password and extras bundle for registration and writes them to a parcel in
 * that order, which RegisterArgsCreator reads back the same way.
 */
package com.tencent.component.account.register;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class RegisterArgs implements Parcelable {

	public static final Parcelable.Creator<RegisterArgs> CREATOR = new RegisterArgsCreator();

	public String username;

	public String password;

	/**
	 * Package-private, so outside callers cannot set extras directly.
	 */
	volatile Bundle extras;

	/**
	 * @see Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @see Parcelable#writeToParcel(Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(username);
		dest.writeString(password);
		dest.writeBundle(extras);
	}

}
