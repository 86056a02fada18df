/*
 * Keeps one process-wide ServiceManager, built on the first getInstance call from that call's
 * context. Alongside it, a content-provider subclass lazily creates the service object on its
 * first createService and installs services into the manager through ServiceInstaller.
 */
package com.tencent.component.app;

import android.content.Context;
import android.os.IBinder;
import android.net.Uri;

import java.util.HashMap;

public final class ServiceManager {
	private static volatile ServiceManager instance;
	private final ServiceManagerInterface host;
	private final HashMap<Object, Object> services = new HashMap<Object, Object>();

	private ServiceManager(Context context) {
		host = new ServiceManagerImpl(context);
	}

	/**
	 * Only the first call's context is used; later calls return the same instance whatever they
	 * pass.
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


	public static final class Provider extends PersistService.Provider {

		private static volatile ServiceImpl service;

		@Override
		protected PersistService createService() {
			return getOrCreateService();
		}

		protected ServiceImpl getOrCreateService() {
			if (service == null) {
				final Context context = this.getContext().getApplicationContext();
				service = new ServiceImpl(context);
				ServiceInstaller.install(ServiceManager.getInstance(context), context);
			}
			return service;
		}

		protected static IBinder getBinder() {
			return service;
		}

		/**
		 * The authority is the app's package name plus ".component.service.provider", so each app
		 * using this code gets its own provider authority.
		 */
		protected static Uri getProviderUri(Context context) {
			return Uri.parse("content://" + context.getPackageName() + ".component.service.provider");
		}

	}
}
