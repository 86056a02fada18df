/*
 * Main-looper handler for the delayed exit message from ExitHelper.exitApp, which has what 1000147
 * and arg1 1 when push is kept or 2 otherwise. TimedHandler handles each message first.
 */
package com.tencent.mv.common;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class ExitHandler extends TimedHandler {
    ExitHandler(Looper looper) {
        super(looper);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000147:
                if (msg.arg1 == 1) {
                } else if (msg.arg1 == 2) {
                } else {
                }
        }
    }
}
