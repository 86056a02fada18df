/*
 * Lazily creates one WnsClient, configured with a fixed app id, the channel tags and the version
 * code. The same instance is handed to EnvironmentSwitchAgent and WnsNetworkAgent, so server URL,
 * power-saving and observer changes all reach one client. Both the holder and its client are
 * created with double-checked locking.
 */
package com.tencent.mv.wns;

import com.tencent.mv.common.AppVersion;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.Client;

/**
 * 网络引擎
 * 
 */
public class WnsClientHolder
{
    private static WnsClientHolder instance;
    private WnsClient wnsClient;

    public WnsClientHolder()
    {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static WnsClientHolder getInstance()
    {
        if (instance == null) {
            synchronized (WnsClientHolder.class) {
                if (instance == null) {
                    instance = new WnsClientHolder();
                }
            }
        }
        return instance;
    }

    public WnsClient getWnsClient()
    {
        if (wnsClient == null) {
            synchronized (this) {
                if (wnsClient == null) {
                    // These settings are read once, on first creation; later calls return the same
                    // client without reading them again.
                    Client client = new Client();
                    client.setAppId(1000338);
                    client.setSdkTag(ChannelInfo.getSdkTag());
                    client.setAppTag(ChannelInfo.getAppTag());
                    client.setVersionCode(AppVersion.getVersionCode());

                    wnsClient = new WnsClient(client);
                }
            }
        }

        return wnsClient;
    }
}
