package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback through which the service returns one request's result bundle.
 */
public interface IServiceCallback extends IInterface {
    void onResponse(Bundle result) throws RemoteException;
}
