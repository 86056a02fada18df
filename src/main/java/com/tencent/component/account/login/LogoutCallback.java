/*
 * Receives the end of a logout request, which carries no result.
 */
package com.tencent.component.account.login;

public interface LogoutCallback {
    void onLogoutFinished();
}
