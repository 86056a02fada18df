/*
 * Receives push message batches through the WNS push receiver callbacks and hands each non-null
 * message's time and payload bytes to NetworkEngine for dispatch.
 */
package com.tencent.mv.common.push;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.PushMessage;
import com.tencent.wns.ipc.PushReceiver;

/**
 * WNS 推送接收类
 */
public class WnsPushReceiver extends PushReceiver {

    public WnsPushReceiver() {
        // 引用 NotDoVerifyClasses，配合 dalvik 校验相关处理
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onPushReceived(PushMessage[] messages) {

        // Null entries in the batch are skipped; the rest are forwarded in array order.
        for (PushMessage data : messages) {
            if (data != null) {
                LegacyLogUtils.debug("WnsPushReceiver", "get push: time=" + data.getTime() + ", data.length="
                        + data.getData().length);

                NetworkEngine.getInstance().dispatchPush(data.getTime(), data.getData());
            }
        }

        // Returns true for every batch, including one whose entries were all null.
        return true;

    }

    @Override
    public void onAuthStateChanged(String tinyid, boolean needUserActive) {

    }

    @Override
    public boolean onServerChanged(String ip, String port, String zonecode) {
        // Returns false for every server change and acts on none of them.
        return false;
    }

    @Override
    public WnsClient getWnsClient() {
        // Supplies the client kept by WnsClientHolder.
        return WnsClientHolder.getInstance().getWnsClient();
    }

}
