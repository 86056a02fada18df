/*
 * Packs a registration outcome into the inherited bundle: the result code and error message go
 * through the base setters, then the account and profile fields go under fixed string keys.
 */
package com.tencent.wns.ipc;

/**
 * Result of an account registration.
 */
public class RegisterResponse extends BundleResult {
    public RegisterResponse() {
    }

    /**
     * Readers must use the same keys and types: uin and serverTime are stored as longs, gender and
     * age as ints, and the rest as strings.
     */
    public RegisterResponse(int resultCode, String errorMessage, String uid, long uin, long serverTime, String nickName,
            int gender, String city, String province, String country, String logoUrl, int age) {
        setResultCode(resultCode);
        setErrorMessage(errorMessage);
        data.putString("uid", uid);
        data.putLong("uin", uin);
        data.putLong("serverTime", serverTime);
        data.putString("nickName", nickName);
        data.putInt("gender", gender);
        data.putString("city", city);
        data.putString("province", province);
        data.putString("country", country);
        data.putString("logoUrl", logoUrl);
        data.putInt("age", age);
    }
}
