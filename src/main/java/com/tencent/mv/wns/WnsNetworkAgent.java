/*
 * Owns the WNS startup and push fan-out. start posts a WnsStartTask to a handler thread. That task
 * calls initWns, which registers WnsClientCallback, starts the service with a WnsStartCallback and
 * applies any saved environment. Power saving on the client is switched on right away. Events from
 * both callbacks come back through notifyObservers, which forwards them to NetworkEngine's
 * Observable. Push registration goes to the client through setUserState, and dispatchPush hands
 * data to each registered listener.
 */
package com.tencent.mv.wns;

import android.content.Context;

import com.tencent.base.os.Native.NativeException;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.client.WnsObserver;

import java.util.HashSet;

/**
 * 网络引擎
 * 
 */
public class WnsNetworkAgent implements NetworkAgent
{
    private static WnsNetworkAgent instance = new WnsNetworkAgent();
    private HashSet<PushListener> pushListeners = new HashSet<PushListener>();
    private boolean started = false;
    private volatile boolean powerSaving = false;
    private WnsObserver wnsCallback;
    private WnsClient wnsClient;

    /**
     * Creates the observer and fetches the shared client once; every later client call in this
     * class uses that same instance.
     */
    private WnsNetworkAgent()
    {
        wnsCallback = new WnsClientCallback(this);
        wnsClient = WnsClientHolder.getInstance().getWnsClient();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static WnsNetworkAgent getInstance()
    {
        return instance;
    }

    /**
     * WNS setup runs later on Wns_HandlerThread, but power saving is entered at once. If creating
     * the thread throws NativeException, the error is logged and a toast is shown, and
     * power saving is still entered.
     */
    public void start(final Context context)
    {
        try {
            HandlerThreadFactory.create("Wns_HandlerThread").post(
                    new WnsStartTask(this, context));
        } catch (NativeException e) {
            QZoneLog.error("WnsNetworkAgent", e.getMessage(), e);
            ToastUtils.show(context, 1, StringIds.tin_copy_so_failed);
        }

        enterPowerSaving();
    }

    public boolean initWns(Context context)
    {
        // The observer is added before startService, so it is already registered when the service
        // starts.
        WnsClientHolder.getInstance().getWnsClient().addObserver(wnsCallback);

        boolean bInitSuccess = WnsClientHolder.getInstance().getWnsClient()
                .startService(new WnsStartCallback(this));

        // Runs after startService whether it succeeded or not; the return value reflects only
        // startService.
        EnvironmentSwitchAgent.getInstance().switchEnvironment(context);

        return bInitSuccess;
    }

    public void enterPowerSaving()
    {
        QZoneLog.debug("WnsNetworkAgent", "wns switch to powerSavingMode:true");
        this.wnsClient.setPowerSaving(true);
    }

    public void exitPowerSaving()
    {
        QZoneLog.debug("WnsNetworkAgent",
                "wns switch to powerSavingMode:false");
        this.wnsClient.setPowerSaving(false);
    }

    /**
     * Changes only this flag; the client's power-saving mode is set by enterPowerSaving and
     * exitPowerSaving.
     */
    public synchronized void setPowerSaving(boolean powerSaving)
    {
        this.powerSaving = powerSaving;
    }

    public void notifyObservers(int eventType, Object... params)
    {
        // Every event goes through NetworkEngine's singleton, so observers registered there
        // receive all WNS events.
        NetworkEngine.getInstance().notify(eventType, params);
    }

    public void registerPush(long uin, int appId)
    {
        QZoneLog.debug("WnsNetworkAgent", "registerPush uin:" + uin + ",flag:"
                + appId);
        // The appId is passed through as given; unregisterPush passes 0 in that position.
        this.wnsClient.setUserState(uin, true, appId);
    }

    public void unregisterPush(long uin)
    {
        this.wnsClient.setUserState(uin, false, 0);
    }

    public void addPushListener(PushListener listener)
    {
        // A HashSet keeps one copy of a listener added twice, and a single remove drops it.
        this.pushListeners.add(listener);
    }

    public void removePushListener(PushListener listener)
    {
        this.pushListeners.remove(listener);
    }

    public void dispatchPush(long uin, byte[] data)
    {
        QZoneLog.debug("WnsNetworkAgent",
                "push listener num:" + pushListeners.size());
        for (PushListener listener : pushListeners) {
            // Null entries in the set are skipped.
            if (listener != null) {
                listener.onPush(uin, data);
            }
        }
    }
}
