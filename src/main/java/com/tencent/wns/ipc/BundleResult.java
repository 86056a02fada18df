/*
 * Wraps a Bundle as a typed result. Each getter and setter reads or writes one fixed key, and
 * toBundle returns the same bundle object rather than a copy, so later setter calls still show in
 * it.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

import com.tencent.wns.data.AccountInfo;

import java.io.Serializable;

/**
 * A result sent back by the WNS service as a bundle: result code, message, account and business data.
 */
public class BundleResult {
    protected final Bundle data;

    public BundleResult() {
        this(null);
    }

    public BundleResult(Bundle data) {
        // A null bundle is replaced by an empty one, so the getters never touch null data. A
        // missing resultCode reads as 0.
        this.data = data != null ? data : new Bundle();
        // Sets this class's loader on the bundle so getParcelable and getSerializable can rebuild
        // classes such as AccountInfo.
        this.data.setClassLoader(getClass().getClassLoader());
    }

    public int getResultCode() {
        return data.getInt("resultCode");
    }

    public int getCode() {
        return getResultCode();
    }

    public void setResultCode(int code) {
        data.putInt("resultCode", code);
    }

    public String getErrorMessage() {
        return data.getString("errorMessage");
    }

    public void setErrorMessage(Object message) {
        // Stores the text form of any object, and null as null.
        data.putString("errorMessage", message == null ? null : message.toString());
    }

    public AccountInfo getAccountInfo() {
        return data.getParcelable("accountInfo");
    }

    public void setAccountInfo(AccountInfo info) {
        data.putParcelable("accountInfo", info);
    }

    public byte[] getBusinessData() {
        return data.getByteArray("businessData");
    }

    public void setBusinessData(Object bytes) {
        // The cast throws ClassCastException for anything that isn't a byte[]. Null is stored as
        // null.
        data.putByteArray("businessData", (byte[]) bytes);
    }

    public Serializable getBusinessExtra() {
        return data.getSerializable("businessExtra");
    }

    public void setBusinessExtra(Object extra) {
        // The cast throws ClassCastException for anything that isn't Serializable.
        data.putSerializable("businessExtra", (Serializable) extra);
    }

    public Bundle toBundle() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + data;
    }
}
