package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.Map;

/**
 * Binder interface of the WNS service (WnsMain), as called by the client (WnsServiceHost).
 * Transaction codes are in WnsServiceStub / WnsServiceProxy.
 */
public interface IWnsService extends IInterface {
    boolean ping() throws RemoteException;

    /** Runs one request of the given type; results go to callback.onResponse. */
    int sendRequest(int type, Bundle request, IServiceCallback callback) throws RemoteException;

    /** Registers the client (info, notifier Messenger, process name); returns the service pid. */
    int setClientInfo(Bundle info) throws RemoteException;

    void notifyState(long uin, boolean foreground, int state) throws RemoteException;

    void setDebugServer(String type, String server) throws RemoteException;

    void notifyPair(String key, String value) throws RemoteException;

    void setExtra(String type, String key, String value) throws RemoteException;

    A2Ticket getA2Ticket(String account) throws RemoteException;

    Map getServerInfo() throws RemoteException;

    B2Ticket getB2Ticket(long uin) throws RemoteException;

    void ackPush(long pushTime, long uin) throws RemoteException;
}
