/*
 * Declares the requests a sign-in front end accepts, each taking an argument object, a callback
 * and a handler, plus dispatch for queries carried by a LoginRequest. The three argument classes
 * are Parcelable, each writing its fields in a fixed order that its Creator has to read back in
 * the same order.
 */
package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sign-in operations: authorize with a third party, log in, log out. Results go to the callback on
 * callbackTo (or the main thread when it is null); false means the request was refused.
 */
public interface LoginBasic {
    boolean requestAuth(AuthArgs args, AuthCallback callback, Handler callbackTo);

    boolean requestLogin(LoginArgs args, LoginCallback callback, Handler callbackTo);

    boolean requestLogout(LogoutArgs args, LogoutCallback callback, Handler callbackTo);

    Object dispatch(LoginRequest request);

    /** Third-party authorization: id (open id), type ("qq", "wechat"), token and its expiry. */
    final class AuthArgs implements Parcelable {
        /**
         * AuthArgsCreator has to read id, password, type, time, token and expireTime in that
         * order.
         */
        public static final Parcelable.Creator<AuthArgs> CREATOR = new AuthArgsCreator();
        public String id;
        public String password;
        public String type;
        public long time;
        public String token;
        public long expireTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(password);
            dest.writeString(type);
            dest.writeLong(time);
            dest.writeString(token);
            dest.writeLong(expireTime);
        }
    }

    final class LoginArgs implements Parcelable {
        public static final Parcelable.Creator<LoginArgs> CREATOR = new LoginArgsCreator();
        public String id;
        public String name;
        public String password;
        public String type;
        /**
         * Package-visible and volatile; getExtras creates it on first call, so an instance whose
         * extras were never asked for writes a null Bundle.
         */
        volatile Bundle extras;

        public Bundle getExtras() {
            if (extras == null)
                extras = new Bundle();
            return extras;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // name is not written, so it does not cross a parcel; only id, password, type and
            // extras do, in this order.
            dest.writeString(id);
            dest.writeString(password);
            dest.writeString(type);
            dest.writeBundle(extras);
        }
    }

    final class LogoutArgs implements Parcelable {
        public static final Parcelable.Creator<LogoutArgs> CREATOR = new LogoutArgsCreator();
        public String id;
        volatile Bundle extras;

        public Bundle getExtras() {
            if (extras == null)
                extras = new Bundle();
            return extras;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeBundle(extras);
        }
    }
}
