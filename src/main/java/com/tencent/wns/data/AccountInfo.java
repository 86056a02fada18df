/*
 * Carries one account's identity (a UserId of uid and uin), names, profile fields, login type,
 * open id and two times, and moves them through a Parcel for IPC and for DefaultAccountStorage.
 * writeToParcel and CREATOR must read and write the fields in the same order. A field added to one
 * and not the other shifts every later read.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One signed-in account as the WNS service knows it.
 */
public class AccountInfo implements Parcelable {
    /**
     * May be null; getUid and getUin then return null and 0.
     */
    private UserId userId;
    private String account;
    private String nameAccount;
    private String nickName;
    private String logo;
    private int gender;
    private int loginType;
    private String openId;
    private long loginTime;
    private long timestamp;

    /**
     * Nick name, logo, gender and both times stay null or 0 until their setters run.
     */
    public AccountInfo(UserId userId, String account, String nameAccount, int loginType, String openId) {
        this.userId = userId;
        this.account = account;
        this.nameAccount = nameAccount;
        this.loginType = loginType;
        this.openId = openId;
    }

    public UserId getUserId() {
        return userId;
    }

    public String getUid() {
        return userId == null ? null : userId.uid;
    }

    public long getUin() {
        return userId == null ? 0 : userId.uin;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Returns the same field as getAccount.
     */
    public String getAccountName() {
        return account;
    }

    public String getNameAccount() {
        return nameAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "AccountInfo[" + userId + ", account=" + account + ", loginType=" + loginType + ", nick=" + nickName + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null userId is written as a null uid and uin 0, and reads back as a UserId with a null
        // uid, not as a null userId.
        dest.writeString(userId == null ? null : userId.uid);
        dest.writeLong(getUin());
        dest.writeString(account);
        dest.writeString(nameAccount);
        dest.writeString(nickName);
        dest.writeString(logo);
        dest.writeInt(gender);
        dest.writeInt(loginType);
        dest.writeString(openId);
        dest.writeLong(loginTime);
        dest.writeLong(timestamp);
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the uid string is read before the uin
            // long, as they were written.
            UserId id = new UserId(in.readString(), in.readLong());
            // loginType and openId are placeholders here and are overwritten by the reads below,
            // in write order.
            AccountInfo a = new AccountInfo(id, in.readString(), in.readString(), 0, null);
            a.nickName = in.readString();
            a.logo = in.readString();
            a.gender = in.readInt();
            a.loginType = in.readInt();
            a.openId = in.readString();
            a.loginTime = in.readLong();
            a.timestamp = in.readLong();
            return a;
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
