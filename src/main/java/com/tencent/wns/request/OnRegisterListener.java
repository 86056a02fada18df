/*
 * Told the outcome of a RegisterRequest, together with that request.
 */
package com.tencent.wns.request;

public abstract class OnRegisterListener {
    public abstract void onRegisterFinished(RegisterRequest request, RegisterResult result);
}
