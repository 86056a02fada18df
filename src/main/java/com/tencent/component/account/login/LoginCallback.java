package com.tencent.component.account.login;

import android.os.Bundle;

public interface LoginCallback {
    /** resultCode 0 is success; then result holds the "account". */
    void onLoginResult(int resultCode, Bundle result);
}
