/*
 * Immutable outcome of an AuthTask: a code, a message, the account and the business bytes, all set
 * once in the constructor.
 */
package com.tencent.wns.login;

import com.tencent.wns.data.AccountInfo;

/**
 * Outcome of an AuthTask.
 */
public class AuthResult {
    private final int resultCode;
    private final String errorMessage;
    private final AccountInfo accountInfo;
    private final byte[] businessData;

    /**
     * Package-private, so only code in this package can build results.
     */
    AuthResult(int resultCode, String errorMessage, AccountInfo accountInfo, byte[] businessData) {
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
        this.accountInfo = accountInfo;
        this.businessData = businessData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Returns the stored array itself, so callers share it with this result.
     */
    public byte[] getBusinessData() {
        return businessData;
    }

    /**
     * Always returns null; no field backs it.
     */
    public byte[] getBusinessExtra() {
        return null;
    }

    @Override
    public String toString() {
        // Leaves out the business bytes.
        return "AuthResult[code=" + resultCode + ", msg=" + errorMessage + ", " + accountInfo + "]";
    }
}
