/*
 * Singleton facade that forwards environment, request-filter and push calls to the WNS agents. It
 * is also the Observable to which WnsNetworkAgent.notifyObservers posts its events. The
 * constructor selects WNS, which fills every delegate field from its own singleton or a new
 * instance. init must then be called with a context to start the WNS client; push and power-saving
 * calls go to the client held by WnsNetworkAgent.
 */
package com.tencent.mv.wns;

import android.content.Context;

import com.tencent.component.utils.event.Observable;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.wns.env.EnvironmentConfig;
import com.tencent.mv.wns.env.SwitchEnviromentAgent;
import com.tencent.mv.wns.filter.RequestFilter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * 网络层代码
 */
public class NetworkEngine extends Observable implements NetworkAgent, RequestFilter, SwitchEnviromentAgent {
    /**
     * Created eagerly. Building it runs initAgents, which also creates the WnsNetworkAgent and
     * EnvironmentSwitchAgent singletons and so the shared WnsClient.
     */
    private static NetworkEngine instance = new NetworkEngine();
    private SwitchEnviromentAgent envAgent;
    private RequestFilter requestAgent;
    private AgentBase codeMapper;
    private WnsNetworkAgent wnsAgent;

    private NetworkEngine() {
        setAgentType(NetworkAgentType.WNS);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void initAgents() {
        wnsAgent = WnsNetworkAgent.getInstance();
        envAgent = EnvironmentSwitchAgent.getInstance();
        requestAgent = WnsTransferLogic.getInstance();
        codeMapper = new WnsCodeMapper();
    }

    public static NetworkEngine getInstance() {
        return instance;
    }

    /**
     * Only WNS sets the agents. MSF leaves the fields as they are, so the agents picked at
     * construction remain in use.
     */
    public void setAgentType(final NetworkAgentType agentType) {
        switch (agentType) {
        case WNS:
            initAgents();
            break;
        }
    }

    /**
     * Returns at once; WNS setup is posted to a handler thread by WnsNetworkAgent.start.
     */
    public void init(Context context) {
        wnsAgent.start(context);
    }

    @Override
    public void setConfig(EnvironmentConfig config) {
        this.envAgent.setConfig(config);
    }

    @Override
    public ArrayList<EnvironmentConfig> getConfigs() {
        // May return null until WnsNetworkAgent's startup has called switchEnvironment.
        return envAgent.getConfigs();
    }

    @Override
    public boolean accept(TinNetworkRequest request) {
        return requestAgent.accept(request);
    }

    public void exitPowerSaving() {
        wnsAgent.exitPowerSaving();
    }

    public void addPushListener(PushListener listener) {
        wnsAgent.addPushListener(listener);
    }

    public void removePushListener(PushListener listener) {
        wnsAgent.removePushListener(listener);
    }

    public void registerPush(long uin, int appId) {
        wnsAgent.registerPush(uin, appId);
    }

    public void unregisterPush(long uin) {
        wnsAgent.unregisterPush(uin);
    }

    public void dispatchPush(long uin, byte[] data) {
        wnsAgent.dispatchPush(uin, data);
    }

    public enum NetworkAgentType {
        WNS, 
        MSF;

        NetworkAgentType() {
            Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
        }
    }
}
