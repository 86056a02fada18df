/*
 * Implements the IServiceCallback Binder protocol by hand, for both receiving and sending. A
 * subclass of this base is the receiving object: its onTransact unpacks transaction code 1 and
 * calls onResponse. asInterface gives the sender one of two things. If the binder lives in the
 * same process, it returns that local object. Otherwise it returns a Proxy that writes the same
 * layout (interface token, presence int, bundle) and sends it one-way.
 */
package com.tencent.wns.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side Binder of IServiceCallback: the service's onResponse arrives here.
 */
public abstract class RemoteCallbackBase extends Binder implements IServiceCallback {
    /**
     * Both the stub and the proxy write and check this token, so enforceInterface rejects a call
     * whose token differs.
     */
    static final String DESCRIPTOR = "com.tencent.wns.ipc.IServiceCallback";

    public RemoteCallbackBase() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder yields null, so callers must check the result before use.
     */
    public static IServiceCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder from the same process returns this object itself, so calls skip marshalling
        // entirely.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IServiceCallback) {
            return (IServiceCallback) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled here; any other code goes to Binder's default handling.
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            // The int is the presence flag the Proxy writes: 0 means a null bundle, and anything
            // else means a bundle follows.
            Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onResponse(result);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Sender side used when the binder is in another process; it mirrors the layout that
     * onTransact reads.
     */
    private static class Proxy implements IServiceCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onResponse(Bundle result) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (result != null) {
                    data.writeInt(1);
                    result.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // FLAG_ONEWAY makes the call return without waiting for onResponse to run, so no
                // reply parcel is passed.
                remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the pooled parcel even if transact throws.
                data.recycle();
            }
        }
    }
}
