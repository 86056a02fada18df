/*
 * Dispatches handler messages to the servant by code: 1024 reports an auth error using arg1 as the
 * code, 1025 saves the lifetime and may report it, and 1026 reports the start event plus the
 * lifetime.
 */
package com.tencent.wns.service;

import android.os.Handler;
import android.os.Message;

class ServantMessageHandler implements Handler.Callback {
    final AbstractBizServant servant;

    ServantMessageHandler(AbstractBizServant servant) {
        this.servant = servant;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1024:
                this.servant.onAuthError(msg.arg1);
                break;
            case 1025:
                this.servant.saveLifetime();
                this.servant.reportLifetimeIfLong();
                break;
            case 1026:
                this.servant.reportStartEvent();
                this.servant.reportLifetime();
                break;
            default:
                break;
        }
        // Returning false means the owning Handler's own handleMessage also runs for every
        // message, including those handled here.
        return false;
    }
}
