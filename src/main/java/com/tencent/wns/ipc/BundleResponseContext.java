/*
 * A request bundle for the WNS service. Setters write command, payload and identity keys into the
 * inherited data bundle, and getters read authentication fields by key. No getter here reads a key
 * that a setter here writes, so the getters only see values present in the bundle this was built
 * from.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * A command or authentication request to the WNS service.
 */
public class BundleResponseContext extends RequestInfo {
    public BundleResponseContext() {
    }

    /**
     * Wraps the given bundle so the getters can read its keys.
     */
    public BundleResponseContext(Bundle data) {
        super(data);
    }

    public void setCommand(String command) {
        data.putString("command", command);
    }

    public void setUinCommand(String command) {
        data.putString("uinCommand", command);
    }

    public void setRawCommand(String command) {
        data.putString("rawCommand", command);
    }

    public void setRawId(int id) {
        data.putInt("rawId", id);
    }

    public void setEncryptType(int type) {
        data.putInt("encryptType", type);
    }

    public void setPayload(byte[] payload) {
        data.putByteArray("payload", payload);
    }

    /**
     * uid is stored as a long under "uid", while setUin stores its uin as a String under "uin".
     */
    public void setUid(long uid) {
        data.putLong("uid", uid);
    }

    public void setUin(String uin) {
        data.putString("uin", uin);
    }

    public void setFilterList(ArrayList<String> filter) {
        data.putStringArrayList("filterList", filter);
    }

    /**
     * A missing int key reads as 0 through Bundle.getInt. Missing strings and arrays read as null.
     */
    public int getAppId() {
        return data.getInt("appId");
    }

    public String getWnsAccount() {
        return data.getString("wnsAccount");
    }

    public String getAuthCredential() {
        return data.getString("authCredential");
    }

    public int getAuthMode() {
        return data.getInt("authMode");
    }

    public int getAuthFlags() {
        return data.getInt("authFlags");
    }

    public byte[] getAuthExtra() {
        return data.getByteArray("authExtra");
    }

    public int getAuthOptions() {
        return data.getInt("authOptions");
    }

    public String getB2Ticket() {
        return data.getString("b2Ticket");
    }

    public String getQqAccount() {
        return data.getString("qqAccount");
    }

    public String getOpenId() {
        return data.getString("openId");
    }

    public byte[] getExtraData() {
        return data.getByteArray("extraData");
    }
}
