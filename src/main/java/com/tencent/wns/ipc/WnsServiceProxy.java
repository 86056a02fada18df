package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.Map;

/**
 * Client-side half of IWnsService. Each method writes the token and its arguments in the order the
 * matching case in WnsServiceStub reads them, so a change on one side needs the same change on the
 * other.
 */
class WnsServiceProxy implements IWnsService {
	private IBinder remote;
	
	WnsServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		// Returning the remote binder lets this proxy be passed on through another Binder call.
		return remote;
	}

	@Override
	public boolean isAvailable() throws RemoteException {
		boolean _result;
		// Both parcels come from the shared pool and go back in finally, even when transact or
		// readException throws.
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// Flags 0 makes this a blocking two-way call; the calling thread waits for the reply.
			remote.transact(1, _data, _reply,0);
			// Rethrows an exception reported by the service before any result is read.
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int registerListener(int whatKinds, Bundle bundle,IServiceCallback callback) throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeInt(whatKinds);
			// An int flag precedes the Bundle so the service can tell null from an empty Bundle.
			if(bundle != null) {
				_data.writeInt(1);
				bundle.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			// A null callback is sent as a null binder.
			_data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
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
	public int dispatchBundle(Bundle bundle) throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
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
	public void updateState(long uin, boolean isOnline, int uinType) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeLong(uin);
			_data.writeInt(isOnline ? 1 : 0);
			_data.writeInt(uinType);
			remote.transact(4, _data, _reply, 0);
			// Even with no result, reading the reply surfaces exceptions raised on the service
			// side; skipping it would drop them silently.
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setPushEnabled(long uin, boolean enabled) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeLong(uin);
			_data.writeInt(enabled ? 1 : 0);
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setConfig(String table, String value) throws RemoteException {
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
	public void saveKey(String uin, String key, String value) throws RemoteException {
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
			// A 0 flag means the service returned null, and no ticket bytes follow.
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
	public Map queryValues(String[] keys) throws RemoteException {
		Map _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// A null keys array is sent as such and arrives as null at the service.
			_data.writeStringArray(keys);
			remote.transact(9, _data, _reply, 0);
			_reply.readException();
			// Always yields a HashMap, whatever Map type the service built; Parcelable values
			// inside must be loadable by this class's loader.
			_result = _reply.readHashMap(getClass().getClassLoader());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public Map getAllCached() throws RemoteException {
		Map _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			remote.transact(10, _data, _reply, 0);
			_reply.readException();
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
	public int getVersion() throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			remote.transact(12, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public Map getConfigMap() throws RemoteException {
		Map _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			remote.transact(13, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readHashMap(getClass().getClassLoader());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int addItem(String name, long uin, long appId, boolean b) throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(name);
			_data.writeLong(uin);
			_data.writeLong(appId);
			// Sent as 1 or 0; the stub treats any nonzero int as true.
			_data.writeInt(b ? 1 : 0);
			remote.transact(14, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int removeItem(String name) throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(name);
			remote.transact(15, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean hasItem(String name) throws RemoteException {
		boolean _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(name);
			remote.transact(16, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String getName() throws RemoteException {
		String _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			remote.transact(17, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean checkOwner(long uin, String pkgName) throws RemoteException {
		boolean _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeLong(uin);
			_data.writeString(pkgName);
			remote.transact(18, _data, _reply, 0);
			_reply.readException();
			// The reply carries the boolean as an int; any nonzero value means true.
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean removeOwner(long uin, String pkgName) throws RemoteException {
		boolean _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeLong(uin);
			_data.writeString(pkgName);
			remote.transact(19, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public Map getMapByKey(String table) throws RemoteException {
		Map _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			_data.writeString(table);
			remote.transact(20, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readHashMap(getClass().getClassLoader());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void setTimes(long onlineTimeInterval, long autoConnTimeInterval) throws RemoteException {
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
