package com.tencent.component.app;

import android.content.Context;

import java.util.HashMap;

public final class ServiceManager {
	/**
	 * Volatile for double-checked locking in getInstance.
	 */
	private static volatile ServiceManager instance;
	private final ServiceManagerInterface host;
	private final HashMap<Object, Object> services = new HashMap<Object, Object>();

	private ServiceManager(Context context) {
		host = new ServiceManagerImpl(context);
	}

	/**
	 * The first caller's context builds the single instance; later contexts are ignored.
	 */
	public static ServiceManager getInstance(Context appContext) {
		ServiceManager tmp = instance;
		if (tmp == null) {
			synchronized (ServiceManager.class) {
				tmp = instance;
				if (tmp == null) {
					instance = tmp = new ServiceManager(appContext);
				}
			}
		}
		return tmp;
	}

}
