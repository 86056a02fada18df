/*
 * Receives the result code and data of one authorization request.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

public interface AuthCallback {
    /** resultCode 0 is success. */
    void onAuthFinished(int resultCode, Bundle result);
}
