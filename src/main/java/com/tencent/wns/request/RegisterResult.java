/*
 * Immutable outcome of a registration, set once in the constructor. Only the code, message, uid,
 * uin and time vary; every profile getter returns a fixed null or 0, and toString shows the code,
 * uid and uin.
 */
package com.tencent.wns.request;

/**
 * Outcome of a registration: the new account's ids and profile.
 */
public class RegisterResult {
    /**
     * 0 on success; RegisterRequest uses 525 for an empty reply.
     */
    private final int resultCode;
    private final String errorMessage;
    private final String uid;
    private final long uin;
    /**
     * RegisterRequest fills this with the device clock on success and 0 on failure.
     */
    private final long serverTime;

    public RegisterResult(int resultCode, String errorMessage, String uid, long uin, long serverTime) {
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
        this.uid = uid;
        this.uin = uin;
        this.serverTime = serverTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUid() {
        return uid;
    }

    public long getUin() {
        return uin;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getNickName() {
        return null;
    }

    public int getGender() {
        return 0;
    }

    public String getCity() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getLogoUrl() {
        return null;
    }

    public int getAge() {
        return 0;
    }

    @Override
    public String toString() {
        return "RegisterResult[code=" + resultCode + ", uid=" + uid + ", uin=" + uin + "]";
    }
}
