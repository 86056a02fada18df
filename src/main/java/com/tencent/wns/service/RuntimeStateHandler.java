/*
 * Propagates runtime-state transitions to every registered servant. Only real transitions act.
 * Entering Foreground notifies each servant, or sends a ping if none are registered. Entering
 * Background notifies each servant, and any other change is ignored.
 */
package com.tencent.wns.service;

import java.util.Map;

import com.tencent.wns.log.Logger;
import com.tencent.wns.session.SessionManager;

class RuntimeStateHandler implements RuntimeStateListener {
    final ServantRegistry service;

    RuntimeStateHandler(ServantRegistry service) {
        this.service = service;
    }

    @Override
    public void onRuntimeStateChanged(WnsGlobal.RuntimeState oldState, WnsGlobal.RuntimeState state) {
        // Skips the foreground branch unless this is a move into Foreground from another state.
        // For example, Background to Foreground reaches the loop below, while Foreground to
        // Foreground returns at the inner check.
        if (state != WnsGlobal.RuntimeState.Foreground || oldState == WnsGlobal.RuntimeState.Foreground) {
            if (state != WnsGlobal.RuntimeState.Background || oldState == WnsGlobal.RuntimeState.Background) {
                return;
            }
            for (Map.Entry<String, AbstractBizServant> en : this.service.servants.entrySet()) {
                en.getValue().notifyBackground();
            }
            return;
        }
        for (Map.Entry<String, AbstractBizServant> en : this.service.servants.entrySet()) {
            en.getValue().notifyForeground();
        }
        // With no servants the loop above did nothing, so a ping through pingListener is sent
        // instead; the size is read under the map's lock.
        synchronized (this.service.servants) {
            if (this.service.servants.size() < 1) {
                Logger.debug("WnsBinder", "send ping when changing to foreground");
                SessionManager.getInstance().sendPing(this.service.pingListener);
            }
        }
    }
}
