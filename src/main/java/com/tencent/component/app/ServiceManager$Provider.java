package com.tencent.component.app;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;

public final class ServiceManager$Provider extends PersistService$Provider {

	/**
	 * Shared by all provider instances; getBinder returns null until createService runs.
	 */
	private static volatile ServiceImpl service;

	@Override
	protected PersistService createService() {
		return getOrCreateService();
	}

	protected ServiceImpl getOrCreateService() {
		if (service == null) {
			final Context context = this.getContext().getApplicationContext();
			service = new ServiceImpl(context);
			// Installs services into the ServiceManager once, right after the service is first
			// created.
			ServiceInstaller.install(ServiceManager.getInstance(context), context);
		}
		return service;
	}

	protected static IBinder getBinder() {
		return service;
	}

	protected static Uri getProviderUri(Context context) {
		return Uri.parse("content://" + context.getPackageName() + ".component.service.provider");
	}

}
