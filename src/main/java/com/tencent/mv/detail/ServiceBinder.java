package com.tencent.mv.detail;

import android.os.Binder;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Local binder that hands the service object straight to in-process clients.
 */
class ServiceBinder extends Binder {
    final MVBackgroundService service;

    ServiceBinder(MVBackgroundService service) {
        this.service = service;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVBackgroundService getService() {
        return service;
    }
}
