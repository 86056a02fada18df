/*
 * Receives WNS client callbacks and turns some of them into observer events on NetworkEngine
 * through the owning WnsNetworkAgent. Others feed config storage, safe-mode handling or the
 * suicide agent, and several are left empty. initWns registers this observer on the shared client
 * before starting the service. Event type 18 carries a timer result, 14 the new and previous
 * connection state, 19 a message and url for code 1915, and 11 a named-event error code of 1 or
 * 15.
 */
package com.tencent.mv.wns;

import android.os.Message;
import android.util.Log;

import com.tencent.mv.common.ConfigStore;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.wns.suicide.SuicideAgent;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.safemode.SafeModeManager;
import com.tencent.wns.client.WnsObserver;

import java.util.Map;

/*package*/class WnsClientCallback extends WnsObserver
{
    private static final String LOG_TAG = "WnsNetworkAgent";

    final WnsNetworkAgent agent;

    /*package*/WnsClientCallback(WnsNetworkAgent agent)
    {
        this.agent = agent;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onTimedEvent(int error, long flow) {

        // An error of 0 becomes true; any other value becomes false.
        boolean result = (error == 0);
        QZoneLog.info(LOG_TAG, "onHeartBeatResult:" + result);

        agent.notifyObservers(18, result);
    }

    @Override
    public void onBindComplete() {

    }

    @Override
    public void onLongEvent(long event) {

    }

    @Override
    public void onSeqEvent(long seq, int error) {
        // Called for every sequence event, whatever its error value.
        SafeModeManager.getInstance().onLoginSuccess();
    }

    @Override
    public void onStatusChanged(int prevState, int newState) {
        QZoneLog.info(LOG_TAG, "onServerStateUpdate[state: " + newState + "]");
        // The new state goes first and the previous state second.
        agent.notifyObservers(14,
                toConnectionStatus(newState), toConnectionStatus(prevState));
    }
    
    /**
     * Maps 0, 1 and 2 to DISCONNECT, CONNECTTING and CONNECTED; any other value also yields
     * CONNECTED.
     */
    private NetworkAgent.ConnectionStatus toConnectionStatus(int status)
    {
        switch (status) {
        case 0:
            return NetworkAgent.ConnectionStatus.DISCONNECT;
        case 1:
            return NetworkAgent.ConnectionStatus.CONNECTTING;
        case 2:
            return NetworkAgent.ConnectionStatus.CONNECTED;
        }
        return NetworkAgent.ConnectionStatus.CONNECTED;
    }
    
    @Override
    public void onTextPairEvent(int code, String message, String url) {
        // Only code 1915 is forwarded to observers; every other code is ignored.
        if (code == 1915) {
            QZoneLog.error(LOG_TAG,
                    "no permission access beta version,code:" + code
                            + ",message:" + message + ",url:" + url);
            agent.notifyObservers(19, message,
                    url);
        }
    }

    @Override
    public void onTextEvent(int code, String dmpInfo) {
        QZoneLog.error(LOG_TAG, "errCode:" + code);
    }

    @Override
    public void onUnknownMessage(Message msg) {

    }
    
    @Override
    public void onConfigUpdated(Map<String, Map<String, Object>> updateInfo) {
        Log.i("WnsLogin", "WnsLogin,zzzz .update config:" + updateInfo);
        // The update is merged into ConfigStore first and only then passed to SafeModeManager.
        ConfigStore.getInstance().mergeConfigs(updateInfo);
        
        SafeModeManager.getInstance().onConfigReceived(updateInfo);
    }
    
    @Override
    public void onErrorCode(int errorCode) {
        QZoneLog.info(LOG_TAG, "start suicide");
        // Any error code, whatever its value, starts the suicide agent.
        SuicideAgent.getInstance().suicide();
    }
    
    @Override
    public void onNamedEvent(String name, int errCode) {
        QZoneLog.error(LOG_TAG, "onAuthFailed [nameAccount:" + name
                + ",errCode:" + errCode + "]");

        // Other error codes are only logged.
        if (errCode == 1
                || errCode == 15) {
            agent.notifyObservers(
                    11, errCode);
        }
    }
    
    @Override
    public void onLongTextEvent(long iSeqNo, int errCode, String dmpUrl) {
        
    }
}
