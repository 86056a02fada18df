/*
 * Client side of the binder interface. Each method writes the interface token and its arguments
 * into a Parcel, calls transact on the remote binder with a fixed code, rethrows any remote
 * exception through readException, then reads the reply. Codes and field order must match
 * WnsServiceStub.onTransact exactly, because both sides read and write the parcels by position.
 * Both parcels are recycled in finally, even when the call throws.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.Map;

class WnsServiceProxy implements IWnsService {
	/**
	 * Binder of the service, which may belong to another process.
	 */
	private IBinder remote;
	
	WnsServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public boolean ping() throws RemoteException {
		boolean _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// Code 1; the reply carries one int, where non-zero means true.
			remote.transact(1, _data, _reply,0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int sendRequest(int whatKinds, Bundle bundle,IServiceCallback callback) throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeInt(whatKinds);
			// A presence flag goes first, so a null bundle travels as a single 0 that the stub
			// turns back into null.
			if(bundle != null) {
				_data.writeInt(1);
				bundle.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			// Only the callback's binder crosses the process boundary; the stub wraps it again
			// with RemoteCallbackBase.asInterface.
			_data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
			// Flags 0 make this a blocking two-way call that waits for the stub's reply.
			remote.transact(2, _data, _reply,0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int setClientInfo(Bundle bundle) throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// Same presence-flag encoding as in sendRequest.
			if(bundle != null) {
				_data.writeInt(1);
				bundle.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void notifyState(long uin, boolean isOnline, int uinType) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeLong(uin);
			// Booleans travel as an int, 1 or 0, which the stub reads back with a non-zero test.
			_data.writeInt(isOnline ? 1 : 0);
			_data.writeInt(uinType);
			remote.transact(4, _data, _reply, 0);
			// With no return value, the reply only carries the exception status.
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setDebugServer(String type, String server) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(type);
			_data.writeString(server);
			// Strings are written in parameter order, and the stub reads them back in that same
			// order.
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void notifyPair(String table, String value) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(table);
			_data.writeString(value);
			remote.transact(6, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setExtra(String uin, String key, String value) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(uin);
			_data.writeString(key);
			_data.writeString(value);
			remote.transact(7, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public A2Ticket getA2Ticket(String uin) throws RemoteException {
		A2Ticket _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(uin);
			remote.transact(8, _data, _reply, 0);
			_reply.readException();
			// A 0 flag means the service returned no ticket, so the caller gets null.
			if(0 != _reply.readInt()) {
				_result = A2Ticket.CREATOR.createFromParcel(_reply);
			} else {
				_result = null;
			}
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public Map getServerInfo() throws RemoteException {
		Map _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// Code 10 follows 8 directly; neither this class nor the stub uses 9.
			remote.transact(10, _data, _reply, 0);
			_reply.readException();
			// The class loader is needed to rebuild any parcelable values in the map.
			_result = _reply.readHashMap(getClass().getClassLoader());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public B2Ticket getB2Ticket(long uin) throws RemoteException {
		B2Ticket _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeLong(uin);
			remote.transact(11, _data, _reply, 0);
			_reply.readException();
			if(0 != _reply.readInt()) {
				_result = B2Ticket.CREATOR.createFromParcel(_reply);
			} else {
				_result = null;
			}
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void ackPush(long onlineTimeInterval, long autoConnTimeInterval) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeLong(onlineTimeInterval);
			_data.writeLong(autoConnTimeInterval);
			remote.transact(21, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
