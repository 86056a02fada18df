/*
 * Passed to SignProxy.signWithCallback; onComplete takes no arguments and returns nothing.
 */
package com.tencent.mv.proxy.sign;

public interface SignCallback {
    public void onComplete();
}
