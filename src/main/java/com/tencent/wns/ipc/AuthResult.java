package com.tencent.wns.ipc;

import android.os.Bundle;

import com.tencent.wns.data.A2Ticket;

/**
 * Result of a sign-in through WNS: account, A2 ticket and the business reply.
 */
public class AuthResult extends BundleResult {
    public AuthResult(Bundle data) {
        super(data);
    }

    public A2Ticket getA2Ticket() {
        return data.getParcelable("a2Ticket");
    }

    public int getBizCode() {
        return data.getInt("bizCode");
    }

    public byte[] getBizBuffer() {
        return getBusinessData();
    }
}
