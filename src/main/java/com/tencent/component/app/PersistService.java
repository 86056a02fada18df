/*
 * Hands a process-lived service to other processes through a ContentProvider. When the provider is
 * created, it builds the service with createService, wraps it in a ParcelableBinder and stores it
 * under "service" in the extras of an empty cursor. Every query returns that same cursor, so
 * callers read the binder from its extras. Insert, update, delete and getType change nothing.
 */
package com.tencent.component.app;

import android.os.IInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import com.tencent.component.app.common.EmptyCursor;
import com.tencent.component.app.common.ParcelableBinder;

/** A service that lives as long as its process, handed out as a binder by its Provider. */
public interface PersistService extends IInterface {
	abstract class Provider<T extends PersistService> extends ContentProvider {

		private ProviderInfo providerInfo;

		private final Cursor cursor = new EmptyCursor();

		@Override
		public final void attachInfo(Context context, ProviderInfo info) {
			// Set before super.attachInfo, which calls onCreate, so providerInfo is already known
			// while createService runs.
			providerInfo = info;
			super.attachInfo(context, info);
		}

		@Override
		public boolean onCreate() {
			cursor.getExtras().putParcelable("service", new ParcelableBinder(createService()));
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}

		/**
		 * Called once, from onCreate.
		 */
		protected abstract T createService();
	}
}
