/*
 * Callback that receives an AuthTask together with the AuthResult it produced.
 */
package com.tencent.wns.login;

public abstract class AuthListener {
    public abstract void onAuthFinished(AuthTask task, AuthResult result);
}
