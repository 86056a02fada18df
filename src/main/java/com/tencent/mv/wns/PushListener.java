/*
 * Callback that WnsNetworkAgent.dispatchPush invokes with the uin and raw push data.
 */
package com.tencent.mv.wns;

public interface PushListener
{
    void onPush(long uin, byte[] data);
}
