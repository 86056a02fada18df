/*
 * Service side of the binder interface: a Binder that sends each incoming transaction code to the
 * matching abstract IWnsService method a subclass provides. It reads arguments in the order
 * WnsServiceProxy writes them and writes results the way the proxy reads them. asInterface returns
 * the local object itself when the binder is in the same process, and otherwise wraps it in a
 * WnsServiceProxy.
 */
package com.tencent.wns.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.Map;

public abstract class WnsServiceStub extends Binder implements IWnsService {
	
	public WnsServiceStub() {
		// Registering the descriptor lets queryLocalInterface return this object, so callers in
		// the same process skip parceling.
		this.attachInterface(this, "com.tencent.wns.ipc.IWnsService");
	}
	
	/**
	 * A null binder gives null.
	 */
	public static IWnsService asInterface(IBinder iBinder) {
		if(iBinder == null) {
			return null;
		}
		IInterface iInterface = iBinder.queryLocalInterface("com.tencent.wns.ipc.IWnsService");
		// The instanceof check keeps a local object registered under the same descriptor but of
		// another type from being cast.
		if(iInterface != null && iInterface instanceof IWnsService) {
			return (IWnsService)iInterface;
		}
		return new WnsServiceProxy(iBinder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case 1: 
				// Throws SecurityException if the parcel does not begin with this interface's
				// token, which every proxy method writes first.
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				boolean result_isAvailable = this.ping();
				reply.writeNoException();
				reply.writeInt(result_isAvailable ? 1 : 0);
				return true;
			case 2:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				int _arg0_registerListener;
				_arg0_registerListener = data.readInt();
				Bundle _arg1_registerListener;
				// Reads the presence flag the proxy wrote before the bundle.
				if(0 != data.readInt()) {
					_arg1_registerListener = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg1_registerListener = null;
				}
				IServiceCallback _arg2_registerListener;
				// Wraps the client's callback binder so the service can call back into the client.
				_arg2_registerListener = RemoteCallbackBase.asInterface(data.readStrongBinder());
				int result_registerListener = this.sendRequest(_arg0_registerListener, _arg1_registerListener, _arg2_registerListener);
				reply.writeNoException();
				reply.writeInt(result_registerListener);
				return true;
			case 3:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				Bundle _arg0_dispatchBundle;
				if(0 != data.readInt()) {
					_arg0_dispatchBundle = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg0_dispatchBundle = null;
				}
				int result_dispatchBundle = this.setClientInfo(_arg0_dispatchBundle);
				reply.writeNoException();
				reply.writeInt(result_dispatchBundle);
				return true;
			case 4:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_updateState;
				_arg0_updateState = data.readLong();
				boolean _arg1_updateState;
				_arg1_updateState = 0 != data.readInt();
				int _arg2_updateState;
				_arg2_updateState = data.readInt();
				this.notifyState(_arg0_updateState, _arg1_updateState, _arg2_updateState);
				reply.writeNoException();
				return true;
			case 5:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_setDebugServer = data.readString();
				String _arg1_setDebugServer = data.readString();
				this.setDebugServer(_arg0_setDebugServer, _arg1_setDebugServer);
				reply.writeNoException();
				return true;
			case 6:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_setConfig;
				_arg0_setConfig = data.readString();
				String _arg1_setConfig;
				_arg1_setConfig = data.readString();
				this.notifyPair(_arg0_setConfig, _arg1_setConfig);
				reply.writeNoException();
				return true;
			case 7:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_saveKey;
				_arg0_saveKey = data.readString();
				String _arg1_saveKey;
				_arg1_saveKey = data.readString();
				String _arg2_saveKey;
				_arg2_saveKey = data.readString();
				this.setExtra(_arg0_saveKey, _arg1_saveKey, _arg2_saveKey);
				reply.writeNoException();
				return true;
			case 8:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_getA2Ticket;
				_arg0_getA2Ticket = data.readString();
				A2Ticket result_getA2Ticket = this.getA2Ticket(_arg0_getA2Ticket);
				reply.writeNoException();
				// A flag of 1 is followed by the ticket and 0 by nothing, matching the proxy's
				// null check.
				if(result_getA2Ticket != null) {
					reply.writeInt(1);
					result_getA2Ticket.writeToParcel(reply,1);
				} else {
					reply.writeInt(0);
				}
				return true;
			case 10:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				Map result_getAllCached = this.getServerInfo();
				reply.writeNoException();
				// Pairs with readHashMap on the proxy side.
				reply.writeMap(result_getAllCached);
				return true;
			case 11:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_getB2Ticket;
				_arg0_getB2Ticket = data.readLong();
				B2Ticket result_getB2Ticket = this.getB2Ticket(_arg0_getB2Ticket);
				reply.writeNoException();
				if(result_getB2Ticket != null) {
					reply.writeInt(1);
					result_getB2Ticket.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;
			case 21:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_setTimes = data.readLong();
				long _arg1_setTimes = data.readLong();
				// Arguments are passed in the order the proxy's ackPush wrote them.
				this.ackPush(_arg0_setTimes,_arg1_setTimes);
				reply.writeNoException();
				return true;
			// The value of IBinder.INTERFACE_TRANSACTION; it answers a descriptor query with the
			// interface name.
			case 1598968902:
				reply.writeString("com.tencent.wns.ipc.IWnsService");
				return true;
		}
		// Codes not listed above, 9 among them, go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
