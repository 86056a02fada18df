/*
 * Connection callback for MVDetailProxy's background-service binding. On connect it stores the
 * service taken from a ServiceBinder in the proxy's service field, and on disconnect it clears
 * that field.
 */
package com.tencent.mv.detail;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MVServiceConnection implements ServiceConnection {
    final MVDetailProxy owner;

    MVServiceConnection(MVDetailProxy owner) {
        this.owner = owner;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        QZoneLog.info(MVDetailProxy.TAG, "onServiceConnected");
        // A binder of any other class is ignored and leaves the field as it was; the instanceof
        // test alone already rejects null.
        if (service != null && service instanceof ServiceBinder) {
            owner.service = ((ServiceBinder) service).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        QZoneLog.info(MVDetailProxy.TAG, "onServiceDisconnected");
        // Android calls this when the connection is lost unexpectedly, not on unbindService;
        // destroy clears the field in that case.
        owner.service = null;
    }
}
