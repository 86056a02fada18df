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

/**
 * Service-side half of the Binder interface. The codes and the order of reads in each case must
 * mirror the writes in WnsServiceProxy, or arguments land in the wrong parameters.
 */
public abstract class WnsServiceStub extends Binder implements IWnsService {
	
	/**
	 * Registering this object under the descriptor lets queryLocalInterface find it, so callers in
	 * the same process skip the proxy.
	 */
	public WnsServiceStub() {
		this.attachInterface(this, "com.tencent.wns.ipc.IWnsService");
	}
	
	/**
	 * Returns null for a null binder, the local object itself when the service is in the same
	 * process, and otherwise a proxy that marshals every call.
	 */
	public static IWnsService asInterface(IBinder iBinder) {
		if(iBinder == null) {
			return null;
		}
		IInterface iInterface = iBinder.queryLocalInterface("com.tencent.wns.ipc.IWnsService");
		if(iInterface != null && iInterface instanceof IWnsService) {
			return (IWnsService)iInterface;
		}
		return new WnsServiceProxy(iBinder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * Every case checks the interface token first and writes the no-exception header before any
	 * result, matching the order in which the proxy reads the reply.
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case 1: 
				// Throws SecurityException when the caller's token names a different interface.
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				boolean result_isAvailable = this.isAvailable();
				reply.writeNoException();
				reply.writeInt(result_isAvailable ? 1 : 0);
				return true;
			case 2:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				int _arg0_registerListener;
				_arg0_registerListener = data.readInt();
				Bundle _arg1_registerListener;
				// A leading int says whether a Bundle follows; zero means null and no Bundle bytes
				// are read.
				if(0 != data.readInt()) {
					_arg1_registerListener = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg1_registerListener = null;
				}
				IServiceCallback _arg2_registerListener;
				// The callback arrives as a binder and is turned back into an interface here.
				_arg2_registerListener = RemoteCallbackBase.asInterface(data.readStrongBinder());
				int result_registerListener = this.registerListener(_arg0_registerListener, _arg1_registerListener, _arg2_registerListener);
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
				int result_dispatchBundle = this.dispatchBundle(_arg0_dispatchBundle);
				reply.writeNoException();
				reply.writeInt(result_dispatchBundle);
				return true;
			case 4:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_updateState;
				_arg0_updateState = data.readLong();
				boolean _arg1_updateState;
				// Booleans travel as ints; any nonzero value reads as true.
				_arg1_updateState = 0 != data.readInt();
				int _arg2_updateState;
				_arg2_updateState = data.readInt();
				this.updateState(_arg0_updateState, _arg1_updateState, _arg2_updateState);
				reply.writeNoException();
				return true;
			case 5:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_setPushEnabled;
				_arg0_setPushEnabled = data.readLong();
				boolean _arg1_setPushEnabled;
				_arg1_setPushEnabled = 0 != data.readInt();
				this.setPushEnabled(_arg0_setPushEnabled, _arg1_setPushEnabled);
				reply.writeNoException();
				return true;
			case 6:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_setConfig;
				_arg0_setConfig = data.readString();
				String _arg1_setConfig;
				_arg1_setConfig = data.readString();
				this.setConfig(_arg0_setConfig, _arg1_setConfig);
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
				this.saveKey(_arg0_saveKey, _arg1_saveKey, _arg2_saveKey);
				reply.writeNoException();
				return true;
			case 8:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_getA2Ticket;
				_arg0_getA2Ticket = data.readString();
				A2Ticket result_getA2Ticket = this.getA2Ticket(_arg0_getA2Ticket);
				reply.writeNoException();
				// Same presence flag as incoming Bundles: 1 then the ticket, or 0 alone for null.
				// Flag 1 marks the write as a return value.
				if(result_getA2Ticket != null) {
					reply.writeInt(1);
					result_getA2Ticket.writeToParcel(reply,1);
				} else {
					reply.writeInt(0);
				}
				return true;
			case 9:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String[] _arg0_queryValues;
				// A null array written by the caller comes back as null.
				_arg0_queryValues = data.createStringArray();
				Map result_queryValues = this.queryValues(_arg0_queryValues);
				reply.writeNoException();
				// Every value in the returned map must be a type Parcel.writeValue supports, or
				// this throws.
				reply.writeMap(result_queryValues);
				return true;
			case 10:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				Map result_getAllCached = this.getAllCached();
				reply.writeNoException();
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
			case 12:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				int result_getVersion = this.getVersion();
				reply.writeNoException();
				reply.writeInt(result_getVersion);
				return true;
			case 13:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				Map result_getConfigMap = this.getConfigMap();
				reply.writeNoException();
				reply.writeMap(result_getConfigMap);
				return true;
			case 14:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_addItem;
				_arg0_addItem = data.readString();
				long _arg1_addItem;
				_arg1_addItem = data.readLong();
				long _arg2_addItem;
				_arg2_addItem = data.readLong();
				boolean _arg3_addItem;
				_arg3_addItem = 0 != data.readInt();
				int result_addItem = this.addItem(_arg0_addItem,_arg1_addItem,_arg2_addItem,_arg3_addItem);
				reply.writeNoException();
				reply.writeInt(result_addItem);
				return true;
			case 15:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_removeItem;
				_arg0_removeItem = data.readString();
				int result_removeItem = this.removeItem(_arg0_removeItem);
				reply.writeNoException();
				reply.writeInt(result_removeItem);
				return true;
			case 16:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_hasItem;
				_arg0_hasItem = data.readString();
				boolean result_hasItem = this.hasItem(_arg0_hasItem);
				reply.writeNoException();
				reply.writeInt(result_hasItem ? 1 : 0);
				return true;
			case 17:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String result_getName = this.getName();
				reply.writeNoException();
				reply.writeString(result_getName);
				return true;
			case 18:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_checkOwner;
				_arg0_checkOwner = data.readLong();
				String _arg1_checkOwner;
				_arg1_checkOwner = data.readString();
				boolean result_checkOwner = this.checkOwner(_arg0_checkOwner, _arg1_checkOwner);
				reply.writeNoException();
				reply.writeInt(result_checkOwner ? 1 : 0);
				return true;
			case 19:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_removeOwner;
				_arg0_removeOwner = data.readLong();
				String _arg1_removeOwner;
				_arg1_removeOwner = data.readString();
				boolean result_removeOwner = this.removeOwner(_arg0_removeOwner, _arg1_removeOwner);
				reply.writeNoException();
				reply.writeInt(result_removeOwner ? 1 : 0);
				return true;
			case 20:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				String _arg0_getMapByKey;
				_arg0_getMapByKey = data.readString();
				Map result_getMapByKey = this.getMapByKey(_arg0_getMapByKey);
				reply.writeNoException();
				reply.writeMap(result_getMapByKey);
				return true;
			case 21:
				data.enforceInterface("com.tencent.wns.ipc.IWnsService");
				long _arg0_setTimes = data.readLong();
				long _arg1_setTimes = data.readLong();
				this.setTimes(_arg0_setTimes,_arg1_setTimes);
				reply.writeNoException();
				return true;
			// This is the IBinder.INTERFACE_TRANSACTION code, which asks for the descriptor; it
			// carries no interface token, so nothing is enforced.
			case 1598968902:
				reply.writeString("com.tencent.wns.ipc.IWnsService");
				return true;
		}
		// Codes not handled above fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
